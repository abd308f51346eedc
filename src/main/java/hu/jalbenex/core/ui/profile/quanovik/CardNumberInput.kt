package hu.jalbenex.core.ui.profile.quanovik

import android.content.Context
import android.util.AttributeSet
import hu.jalbenex.core.ui.common.CoreEditText

/** The card number field of the card-linking screen, with the layout's hint. */
class CardNumberInput(context: Context, attrs: AttributeSet?) : CoreEditText(context, attrs, 0) {

    init {
        attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0)
            ?.takeIf { it != 0 }?.let { editText?.setHint(it) }
    }

    val text: CharSequence? get() = editText?.text

    fun clearError() = clearErrorState()
}
