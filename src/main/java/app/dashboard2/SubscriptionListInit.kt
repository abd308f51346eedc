/*
 * Creation-time setup for the subscriptions item. It builds a CompositeAdapter for subscription
 * cards, finds the nested RecyclerView, starts impression tracking on it for the activity and
 * attaches a snap helper. It then registers a SubscriptionListBinder that supplies the items on
 * each bind. Each created holder gets its own adapter, while the bottom decoration, the click
 * function, the analytics manager and the activity come from this one instance.
 */
package app.dashboard2

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.dashboard.DashboardLoyaltyCheckFunction
import app.main.callbacks.MainResultHandler
import app.offers.ui.FilterableMatcher
import adapters.AdapterDelegateScope
import app.ui.adapter.ItemViewType
import app.ui.attachSnapHelper
import app.ui.adapter.CompositeAdapter
import app.ui.delegation.DecoratableAdapter
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.dashboard.SubscriptionData
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

internal class SubscriptionListInit(
    private val bottomDecoration: DecoratableAdapter,
    private val onClickListener: DashboardLoyaltyCheckFunction,
    private val configurator: AnalyticsManager,
    private val activity: Activity
) : (AdapterDelegateScope<SubscriptionData>) -> Unit  {

    override fun invoke(holder: AdapterDelegateScope<SubscriptionData>) {
        // There is a single view type: item_subscription_card, chosen by FilterableMatcher, with
        // clicks routed through a MainResultHandler that wraps the loyalty check function.
        val adapter = CompositeAdapter(
            bottomDecoration,
            ItemViewType(
                R.layout.item_subscription_card,
                FilterableMatcher,
                MainResultHandler(onClickListener, 1)
            )
        )
        val view = holder.findViewById<RecyclerView>(R.id.rewardRecycler)
        // Tracking is set up once per holder, before any items are bound.
        configurator.trackImpressions(view, activity)
        view.attachSnapHelper()
        // The adapter is not attached here. SubscriptionListBinder sets it on the view after
        // filling its items.
        holder.bind(SubscriptionListBinder(adapter, holder, view))
    }
}
