package app.ui

import android.view.View
import android.widget.TextView

/** What a tap on the highlighted part of a text does; it gets the text view that was tapped. */
class ButtonClickAction(private val action: (View) -> Unit) {
    fun onClick(view: View) = action(view)
}

/** Runs [action] for [textView] when its clickable span is tapped. */
class UnitCallback(private val action: ButtonClickAction, private val textView: TextView) : () -> Unit {
    override fun invoke() = action.onClick(textView)
}
