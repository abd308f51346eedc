/*
 * Bind callback that, on every bind, replaces the ComposeView's content with a MinigameContent for
 * the holder's current item and ignores the payloads.
 */
package app.offers.ui

import androidx.compose.ui.platform.ComposeView
import app.ui.setComposeContent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class ComposeBinder(val composeView: ComposeView,
    val delegate: AdapterDelegateViewHolder<*>,
    val onAction: (Any) -> Unit) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        composeView.setComposeContent { MinigameContent(delegate, onAction).Content() }
    }
}
