package hu.jalbenex.core.ui.contactgetintouch

import android.content.Context
import android.util.AttributeSet
import hu.jalbenex.core.ui.common.CoreEditText

/** A field of the contact form: its text, and the layout's hint and input type handed to the field. */
class ContactInput(context: Context, attrs: AttributeSet?) : CoreEditText(context, attrs, 0) {

    init {
        attrs?.getAttributeResourceValue(ANDROID, "hint", 0)?.takeIf { it != 0 }?.let { editText?.setHint(it) }
        attrs?.getAttributeIntValue(ANDROID, "inputType", -1)?.takeIf { it >= 0 }?.let { editText?.inputType = it }
    }

    var text: CharSequence?
        get() = editText?.text
        set(value) { editText?.setText(value) }

    fun resetCoreErrorState() = clearErrorState()

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
