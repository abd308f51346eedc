package app.dashboard2

import android.view.View
import app.dashboard.ActionListener

/** A row's text tap: runs the row's action. */
internal class TextActionListener(private val action: ActionListener) : View.OnClickListener {
    override fun onClick(v: View?) = action.onAction()
}
