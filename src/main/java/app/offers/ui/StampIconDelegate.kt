/*
 * Holder setup for stamp rows: it finds the icon view once and registers a StampBinder that shares
 * the given label and Random.
 */
package app.offers.ui

import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView
import kotlin.random.Random
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class StampIconDelegate(
    val label: String,
    val random: Random
) : (AdapterDelegateViewHolder<*>) -> Unit {

    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {
        // The cast throws if this view is not an IconWithLoadingAndFallbackView.
        val iconWithLoadingAndFallbackView = delegate.findViewById<android.view.View>(2131363743) as IconWithLoadingAndFallbackView
        delegate.bind(StampBinder(iconWithLoadingAndFallbackView, delegate, label, random))
    }
}
