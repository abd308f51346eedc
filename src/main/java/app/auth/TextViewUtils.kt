/*
 * Shows a TextView only when its text is non-null: an empty string stays VISIBLE, and null hides
 * the view with GONE.
 */
package app.auth

import android.view.View
import android.widget.TextView

object TextViewUtils {
    fun setTextOrHide(
        textView: TextView?,
        text: CharSequence?
    ) {
        if (textView == null) return

        textView.visibility = if (text != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        textView.text = text
    }
}
