package app.offers.ui

import androidx.compose.ui.platform.ComposeView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

class ComposeDelegate(val onAction: (Any) -> Unit): (a_2<*>) -> Unit {

    override fun invoke(delegate: a_2<*>) {
        // Looked up once per holder; the binder reuses this view on every bind.
        val composeView = delegate.findViewById<android.view.View>(2131362438) as ComposeView

        delegate.bind(ComposeBinder(composeView, delegate, onAction))
    }
}
