/*
 * Watches an edit text. Blank text, or any change made while ignoreTextChanges is set, hides the
 * suggestions view. Any other change scrolls the optional scroll view to the field's y position
 * and passes the text to onChanged.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ScrollView
import hu.jalbenex.core.ui.common.CoreEditText

class ScrollOnTextChangeWatcher(
    private val editText: CoreEditText,
    private val scrollView: ScrollView?,
    private val onChanged: (String) -> Unit,
) : TextWatcher {
    /**
     * This is fixed at true, so whether a scroll happens depends only on scrollView.
     */
    private val autoScroll = true

    override fun afterTextChanged(s: Editable?) {
        val editText = editText
        if (s == null || s.isBlank() || editText.ignoreTextChanges) { editText.suggestionsView!!.visibility = View.GONE }
        else {
            if (autoScroll) scrollView?.smoothScrollTo(0, editText.y.toInt())
            // onChanged only ever receives text that is not blank.
            onChanged.invoke(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
