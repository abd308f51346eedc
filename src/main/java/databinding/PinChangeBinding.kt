/*
 * Inflates the PIN change layout and holds its views. Its loading overlay is wrapped in
 * PinInputBinding.Loading, the same type the PIN input screen uses.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CorePinInputView
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.ui.pap.pin.PinStepIndicator

/** The views of layout pin_change. */
class PinChangeBinding private constructor(
    private val root: View,
    val title: RemoteTextView,
    val descriptionText: RemoteTextView,
    val errorText: RemoteTextView,
    val stepIndicator: PinStepIndicator,
    val pinInput: CorePinInputView,
    val forgotPin: View,
    val loadingView: PinInputBinding.Loading,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): PinChangeBinding {
            // With attach true and a non-null parent, LayoutInflater returns the parent rather
            // than the layout's root, so root and getRoot are then the parent; the lookups below
            // still search its descendants.
            val root = inflater.inflate(R.layout.pin_change, parent, attach)
            return PinChangeBinding(
                root, root.findViewById(R.id.pinChangeTitle), root.findViewById(R.id.pinChangeDescription), root.findViewById(R.id.pinChangeErrorText),
                root.findViewById(R.id.pinChangeStepIndicator), root.findViewById(R.id.pinChangeInput), root.findViewById(R.id.pinChangeForgotPin),
                PinInputBinding.Loading(root.findViewById(R.id.pinChangeLoading)),
            )
        }
    }
}
