/*
 * When the field gains focus and a scroll view exists, smoothly scrolls to the field's y position.
 * In every other case it hides the field's suggestions view.
 */
package app.ui2

import android.view.View
import android.widget.ScrollView
import hu.jalbenex.core.ui.common.CoreEditText

class FocusScrollListener(private val scrollView: ScrollView?, private val editText: CoreEditText) : View.OnFocusChangeListener {
    val autoScroll = true
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val editText = editText
        if (hasFocus && autoScroll) {
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, editText.y.toInt())
                // Returning here skips hiding the suggestions, so they are left as they are while
                // the field is focused.
                return
            }
        }
        editText.suggestionsView!!.visibility = View.GONE
    }
}
