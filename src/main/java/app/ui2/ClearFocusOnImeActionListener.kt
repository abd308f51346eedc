/*
 * Clears focus from the wrapped field's inner edit text when the keyboard's Done action fires.
 */
package app.ui2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import hu.jalbenex.core.ui.common.CoreEditText

class ClearFocusOnImeActionListener(
    private val editText: CoreEditText,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) editText.editText!!.clearFocus()
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false
    }
}
