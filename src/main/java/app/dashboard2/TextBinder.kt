/*
 * Bind-time step that sets a single-click listener on the text view, wrapping the action listener
 * in a TextActionListener, on every bind.
 */
package app.dashboard2

import android.widget.TextView
import clicks.setOnClick as setOnSingleClickListener
import app.dashboard.ActionListener

internal class TextBinder(
    private val textView: TextView,
    private val onAction: ActionListener
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        textView.setOnSingleClickListener(TextActionListener(onAction))
    }
}
