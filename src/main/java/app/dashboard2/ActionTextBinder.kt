/*
 * Creation-time hook for a list item: finds the item's text view and registers a TextBinder that
 * wires it to the retry listener.
 */
package app.dashboard2

import app.dashboard.ActionListener
import adapters.AdapterDelegateScope
import hu.jalbenex.core.R

internal class ActionTextBinder(
    private val onRetry: ActionListener
) : (AdapterDelegateScope<*>) -> Unit {

    override fun invoke(it: AdapterDelegateScope<*>) = it.bind(
        TextBinder(it.findViewById(R.id.textView), onRetry)
    )
}
