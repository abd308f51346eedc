/*
 * On text change, pushes SepaInputUpdate(view, 0) to the SEPA view's delegate and hides the
 * holder-name error. proceed returns the target itself.
 */
package ui.input

import android.text.Editable
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import sepa.SepaInputUpdate
import sepa.SepaInputView
import ui.extensions.hideError

class EditableTextWatcher(
    val target: Any,
) : AdyenTextInputEditText.a_2, Interceptor {
    override fun b(editable: Editable) {
        // The target must be a SepaInputView, or each text change throws ClassCastException.
        val sepaView = target as SepaInputView
        sepaView.sepaDelegate.updateInputData(SepaInputUpdate(sepaView, 0))
        val textInputLayoutHolderName = sepaView.binding.textInputLayoutHolderName
        textInputLayoutHolderName.hideError()
    }

    override fun proceed(request: InterceptorRequest): Any = target
}
