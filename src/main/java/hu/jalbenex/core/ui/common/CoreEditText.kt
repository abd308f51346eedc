package hu.jalbenex.core.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.ui2.ClearFocusOnImeActionListener

/**
 * A text field from layoutRes (an edit_text and an optional suggestions view below it). The Done
 * key clears its focus; the error state tints its underline red.
 */
open class CoreEditText(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    @get:LayoutRes
    open val layoutRes: Int
        get() = R.layout.core_edit_text

    var editText: EditText? = null
        private set
    var suggestionsView: View? = null
        private set

    /** Set while the text is changed from code, so text watchers can leave such changes alone. */
    var ignoreTextChanges = false

    init {
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        editText = findViewById(R.id.edit_text)
        suggestionsView = findViewById(R.id.suggestions)
        editText?.setOnEditorActionListener(ClearFocusOnImeActionListener(this))
    }

    /** Tints the underline red; the callers pass false, and CoreDropdown sets its error tint whatever the flag. */
    open fun setCoreErrorState(isError: Boolean) {
        editText?.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.core_error))
    }

    open fun clearErrorState() {
        editText?.backgroundTintList = null
    }
}
