package hu.jalbenex.core.ui.authorization.passwordreset.newpassword

import android.content.Context
import android.util.AttributeSet
import hu.jalbenex.core.ui.common.CoreEditText

/**
 * A text field of the new-password form: its text as a String, its error on the field, and the
 * layout's hint and input type handed to the field.
 */
class PasswordInput(context: Context, attrs: AttributeSet?) : CoreEditText(context, attrs, 0) {

    init {
        attrs?.getAttributeResourceValue(ANDROID, "hint", 0)?.takeIf { it != 0 }?.let { editText?.setHint(it) }
        attrs?.getAttributeIntValue(ANDROID, "inputType", -1)?.takeIf { it >= 0 }?.let { editText?.inputType = it }
    }

    var text: String
        get() = editText?.text.toString()
        set(value) { editText?.setText(value) }

    var error: CharSequence?
        get() = editText?.error
        set(value) { editText?.error = value }

    fun resetErrorState() = clearErrorState()

    fun clearCoreErrorState() = clearErrorState()

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
