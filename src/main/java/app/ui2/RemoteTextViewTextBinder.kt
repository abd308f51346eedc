package app.ui2

import android.view.View
import hu.jalbenex.core.ui.common.RemoteTextView

/**
 * Binds a [String] text state to a [RemoteTextView].
 *
 * If the view is configured to hide when empty, this also hides the view
 * when the bound text is empty.
 */
class RemoteTextViewTextBinder(
    val textView: RemoteTextView
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        textView.text = text
        // Checks the view's text after assignment; non-empty text never makes a hidden view
        // visible again.
        if (textView.hideWhenEmpty && textView.text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        }
    }
}
