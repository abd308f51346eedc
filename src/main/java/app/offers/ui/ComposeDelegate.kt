/*
 * Holder setup that finds the ComposeView once per holder and registers a ComposeBinder to redraw
 * it on each bind.
 */
package app.offers.ui

import androidx.compose.ui.platform.ComposeView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class ComposeDelegate(val onAction: (Any) -> Unit): (AdapterDelegateViewHolder<*>) -> Unit {

    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {
        // The cast throws if the view with this id is not a ComposeView.
        val composeView = delegate.findViewById<android.view.View>(2131362438) as ComposeView

        delegate.bind(ComposeBinder(composeView, delegate, onAction))
    }
}
