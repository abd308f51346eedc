/*
 * Bind-time step that fills the nested subscriptions adapter from the holder's current
 * SubscriptionData and attaches that adapter to the recycler view.
 */
package app.dashboard2

import androidx.recyclerview.widget.RecyclerView
import app.offers.ui.SharedMarker
import adapters.AdapterDelegateScope
import adapters.item
import app.ui.adapter.CompositeAdapter
import hu.jalbenex.core.domain.model.dashboard.SubscriptionData

internal class SubscriptionListBinder(
    private val adapter: CompositeAdapter,
    private val holder: AdapterDelegateScope<SubscriptionData>,
    private val recyclerView: RecyclerView
) : (List<Any>) -> Unit {

    override fun invoke(items: List<Any>) {
        val data = holder.item()
        adapter.items = data.subscriptions
        // SharedMarker is appended after the subscriptions, so the list has at least one item even
        // when subscriptions is null. For example, two subscriptions give three items.
        adapter.items = data.subscriptions.orEmpty() + SharedMarker
        recyclerView.adapter = adapter
    }
}
