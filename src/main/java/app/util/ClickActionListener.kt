package app.util

import android.view.View

/** Hands each click to [action], with the view that was clicked. */
class ClickActionListener(private val action: (Any?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action(v)
}
