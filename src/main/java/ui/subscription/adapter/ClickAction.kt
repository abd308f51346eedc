package ui.subscription.adapter

import android.view.View
import click.ClickHandler

/** Hands a tap on an action text to its [ClickHandler]. */
class ClickAction(private val clickHandler: ClickHandler) : (View) -> Unit {
    override fun invoke(view: View) = clickHandler.onClick(view)
}
