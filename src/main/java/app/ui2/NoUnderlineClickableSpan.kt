/*
 * A text span that runs action when tapped and keeps the link styling without the underline.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) { action.invoke() }
    /**
     * Clearing the underline after super matters, because super turns it on.
     */
    override fun updateDrawState(ds: TextPaint) { super.updateDrawState(ds); ds.isUnderlineText = false }
}
