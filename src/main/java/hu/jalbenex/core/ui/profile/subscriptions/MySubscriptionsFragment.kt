/*
 * Lists the member's subscriptions after refreshing the loyalty member, and opens a subscription's
 * detail when its row is tapped. The refresh and the list read happen in order inside the view's
 * coroutine. The call is awaited first, then the list is read back from persistentDataSource. On a
 * first visit the onboarding opens over the list, and the info button opens it again.
 */
package hu.jalbenex.core.ui.profile.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.subscriptions.SubscriptionClickListener
import app.ui.BaseFragment
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import hu.jalbenex.core.domain.model.subscription.filterMySubscriptions
import kotlinx.coroutines.launch
import ui.subscription.adapter.SubscriptionAdapterDelegate

/** The member's subscriptions, from the loyalty member data loaded afresh. */
class MySubscriptionsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_subscriptions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = appComponent()
        // The first time, what subscriptions are comes first.
        if (component.persistentDataSource.isSubscriptionOnboardingFirstDisplay)
            // Posted so that the navigation runs after onViewCreated has finished, not during it.
            view.post { findNavController().navigate(R.id.action_mySubscriptions_to_subscriptionOnboarding) }
        view.findViewById<View>(R.id.mySubscriptionsInfo).setOnClickListener(SubscriptionClickListener(ClickAction(this)))
        // The same lambda serves both delegate callbacks and passes the item under "subscription".
        val open = { item: SubscriptionItem, _: Any ->
            findNavController().navigate(R.id.action_mySubscriptions_to_subscriptionDetail, bundleOf("subscription" to item))
        }
        // The single view type matches only SubscriptionItem rows.
        val adapter = CompositeAdapter(
            ItemViewType(R.layout.item_subscription, { item, _, _ -> item is SubscriptionItem }, SubscriptionAdapterDelegate(open, open)),
        )
        view.findViewById<RecyclerView>(R.id.mySubscriptionsList).adapter = adapter
        val empty = view.findViewById<TextView>(R.id.mySubscriptionsEmpty)
        viewLifecycleOwner.lifecycleScope.launch {
            val apis = component.apiServices
            component.newSubscriptionInteractor().getLoyaltyMember()
            // Read from the stored data, not from the call's result. No loyalty data, or no
            // subscriptions, gives an empty list.
            val items = component.persistentDataSource.loyaltyData?.subscriptions.filterMySubscriptions().orEmpty()
            adapter.items = items
            // The whole list is replaced, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
            // The empty text shows only when there are no items.
            empty.isVisible = items.isEmpty()
        }
    }

    /** Opens what subscriptions are (the onboarding) again. */
    class ClickAction(private val fragment: MySubscriptionsFragment) : () -> Unit {
        override fun invoke() = fragment.findNavController().navigate(R.id.action_mySubscriptions_to_subscriptionOnboarding)
    }
}
