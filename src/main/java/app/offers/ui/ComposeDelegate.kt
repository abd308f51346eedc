package app.offers.ui

import androidx.compose.ui.platform.ComposeView
import Zd.a_2

class ComposeDelegate(val onAction: (Any) -> Unit): (a_2<*>) -> Unit {

    override fun invoke(delegate: a_2<*>) {
        // Looked up once per holder; the binder reuses this view on every bind.
        val composeView = delegate.b(2131362438) as ComposeView

        delegate.a(ComposeBinder(composeView, delegate, onAction))
    }
}
