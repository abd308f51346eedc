/*
 * Builds the home tab's composite adapter and the flat list of row items it shows. adapter
 * registers one view type per row kind; each has a layout, a matcher on the item and a binder. All
 * coupon rows share one coupon-click handler, and all challenge rows share one challenge-click
 * handler, both built from the fragment. items turns DashboardData into that list by giving each
 * block zero or more items and ordering the blocks by dashboardBlockOrder. ChallengeRowInit,
 * PrefilterRowInit and DashboardChallengeClick are the binders and the tap handler of the
 * challenge and prefilter rows.
 */
package app.dashboard2

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import app.dashboard.ActionDashboardToSubscriptionDetail
import app.dashboard.AgencyGameClickLambda
import app.dashboard.CouponClickHandler
import app.dashboard.DashboardActionLambda
import app.dashboard.DashboardLoyaltyCheckFunction
import app.dashboard.DashboardRewardsAction
import app.dashboard.ItemPositionCallback
import app.analytics.AnalyticsManager
import app.auth.StringResources
import app.dashboard.PrefilterClickCallback
import app.offers.ui.AgencyDataMatcher
import app.offers.ui.PreFilterClickListener
import app.offers.ui.PrefilterViewHolder
import app.offers.ui.PrefilterVisibleEventFactory
import app.offers.ui.SubscriptionAdapterInit
import app.offers.ui.SubscriptionItemMatcher2
import app.ui.CoroutineLauncher
import app.offers.ui.ChallengeClickListener
import app.offers.ui.ChallengeClickListener2
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.delegate.ItemViewType
import app.ui.navigateTo
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.domain.model.dashboard.CouponData
import hu.jalbenex.core.domain.model.dashboard.DashboardBlockName
import hu.jalbenex.core.domain.model.dashboard.DashboardData
import hu.jalbenex.core.domain.model.dashboard.PrefilterData
import hu.jalbenex.core.domain.model.dashboard.StickerData
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.dashboard.SavePrefilterCoroutine
import hu.jalbenex.core.ui.rewards.RewardsData
import hu.jalbenex.core.ui.rewards.RewardsFragment
import navhost.NavControllerProvider
import profile.edit.ProfileEditMultiHandler

/**
 * The home tab's list of rows: the coupon carousel, the sticker card, the challenges, the
 * subscription cards, the agency games and the station prefilters, in the order of the dashboard's blocks.
 */
internal object DashboardRows {

    /**
     * Each binder is typed to its own item, and the casts widen it to the Any-typed holder the
     * adapter takes. For the challenge and prefilter rows, the matcher checks exactly the binder's
     * item type, so holder.item has that type when the row is bound.
     */
    @Suppress("UNCHECKED_CAST")
    fun adapter(fragment: DashboardFragment): CompositeAdapter {
        // Built once per adapter, so every row that uses these handlers shares them.
        val onCouponClick = CouponClickHandler(fragment)
        val onChallengeClick = DashboardChallengeClick(fragment)
        // Each entry pairs a layout with a matcher over (item, items, position) and the binder
        // that sets the row up; the agency game row uses app.ui.adapter.ItemViewType.
        return CompositeAdapter(
            ItemViewType(R.layout.item_dashboard_coupons, { item, _, _ -> item is CouponData },
                ComposeSectionBinder(fragment.analytics, onCouponClick, DashboardRewardsAction(fragment, 0))),
            ItemViewType(R.layout.item_dashboard_sticker, { item, _, _ -> item is StickerData },
                StickerHolderBinder(DashboardActionLambda(fragment, 0)) as (AdapterDelegateViewHolder<Any>) -> Unit),
            ItemViewType(R.layout.item_dashboard_challenge, { item, _, _ -> item is ChallengeItem },
                ChallengeRowInit(onChallengeClick, ArrayList()) as (AdapterDelegateViewHolder<Any>) -> Unit),
            ItemViewType(R.layout.item_dashboard_subscriptions, { item, items, position -> item != null && SubscriptionDataMatcher(item, items, position) },
                SubscriptionListInit(subscriptionCards(fragment), DashboardLoyaltyCheckFunction(fragment), fragment.analytics, fragment.requireActivity())
                    as (AdapterDelegateViewHolder<Any>) -> Unit),
            app.ui.adapter.ItemViewType(R.layout.item_dashboard_agency_game, { item, items, position -> item != null && AgencyDataMatcher(item, items, position) },
                ProfileEditMultiHandler(1, AgencyGameClickLambda(fragment, 0))),
            ItemViewType(R.layout.item_dashboard_prefilter, { item, _, _ -> item is PrefilterData },
                PrefilterRowInit(fragment.analytics) { prefilter, _ -> fragment.viewModel.launch { SavePrefilterCoroutine(fragment.viewModel, prefilter.id) } }
                    as (AdapterDelegateViewHolder<Any>) -> Unit),
        )
    }

    /** A subscription card, whose tap opens the subscription's detail. */
    private fun subscriptionCards(fragment: DashboardFragment) = app.ui.adapter.ItemViewType(
        R.layout.item_subscription_card, SubscriptionItemMatcher2,
        SubscriptionAdapterInit(fragment.analytics, object : ItemPositionCallback {
            override fun invoke(item: Any?, position: Int) {
                // The position is not used. The nav controller is looked up from the fragment at
                // tap time, not when the adapter is built.
                CoroutineLauncher.navigate(NavControllerProvider.getNavController(fragment), ActionDashboardToSubscriptionDetail(item as SubscriptionItem), null)
            }
        }),
    )

    /** The rows of [data], each block where the dashboard's block order puts it (blocks it doesn't name last). */
    fun items(data: DashboardData): List<Any> {
        // When loyaltyData is null, the coupons, sticker, subscriptions and prefilters blocks give
        // no rows.
        val loyalty = data.loyaltyData
        // A single-item block becomes a one-element list only when present; coupons, subscriptions
        // and prefilters must also be non-empty. Challenges and agency games give one row per
        // element.
        val blocks = listOf(
            DashboardBlockName.COUPONS to listOfNotNull(loyalty?.couponData?.takeIf { it.latestCoupons.isNotEmpty() }),
            DashboardBlockName.STICKER to listOfNotNull(loyalty?.stickerData),
            DashboardBlockName.CHALLENGES to data.campaignData?.challengesData?.challenges.orEmpty(),
            DashboardBlockName.SUBSCRIPTIONS to listOfNotNull(loyalty?.subscriptionData?.takeIf { it.subscriptions.isNotEmpty() }),
            DashboardBlockName.AGENCY_GAMES to data.campaignData?.agencyDataList.orEmpty(),
            DashboardBlockName.STATION_FINDER_FILTERS to listOfNotNull(loyalty?.prefilterData?.takeIf { it.preFilters.isNotEmpty() }),
        )
        // A block ranks by its name's index in dashboardBlockOrder, and an unlisted name ranks
        // Int.MAX_VALUE. sortedBy is stable, so unlisted blocks keep the declared order. For
        // example, the order [STICKER, COUPONS] gives sticker, coupons, challenges, subscriptions,
        // agency games, prefilters.
        return blocks.sortedBy { (name, _) -> data.dashboardBlockOrder.indexOf(name.name).takeIf { it >= 0 } ?: Int.MAX_VALUE }
            .flatMap { it.second }
    }
}

/** Sets up a challenge row: its views, and on each bind its title, icon and tap. */
internal class ChallengeRowInit(
    private val onChallengeClick: ChallengeClickListener,
    private val glowListeners: ArrayList<(Float, Int) -> Unit>
) : (AdapterDelegateViewHolder<ChallengeItem>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<ChallengeItem>) {
        // The views are found once per holder, which is given the glowListeners list that the
        // adapter shares across all challenge rows.
        val views = ChallengeViewHolder(holder, glowListeners, onChallengeClick)
        // The bind block runs on every bind, so it sets every view again for the holder's current
        // item.
        holder.bind {
            val challenge = holder.item
            views.titleView.text = challenge.title
            (challenge as? ChallengeItem.Active)?.iconUrl?.let { views.loadingIcon.loadIcon(it, null) }
            // A new listener on each bind captures this bind's challenge and position.
            views.containerView.setOnClickListener(
                ChallengeClickListener2(onChallengeClick, challenge, views.containerView, holder.bindingAdapterPosition)
            )
        }
    }
}

/**
 * Sets up the station prefilters' row: the prefilters in two lines, each one tapped handed to
 * [onClick]; the row coming into view is counted.
 */
internal class PrefilterRowInit(
    private val analytics: AnalyticsManager,
    private val onClick: PrefilterClickCallback,
) : (AdapterDelegateViewHolder<PrefilterData>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<PrefilterData>) {
        val views = PrefilterViewHolder(holder, onClick)
        // Registered once per holder, not per bind. The !! throws if the factory yields no event.
        analytics.bindOffer(holder.itemView) { PrefilterVisibleEventFactory().invoke()!! }
        holder.bind {
            val prefilters = holder.item.preFilters
            // The top line gets the larger half. For example, 5 prefilters give topCount 3, so
            // indices 0 to 2 go on top and 3 to 4 below.
            val topCount = (prefilters.size + 1) / 2
            // Both lines are cleared first because holders are reused; otherwise this bind's views
            // would add to the previous ones.
            views.topContainer.removeAllViews()
            views.bottomContainer.removeAllViews()
            prefilters.forEachIndexed { index, prefilter ->
                (if (index < topCount) views.topContainer else views.bottomContainer).addView(TextView(holder.context).apply {
                    // The prefilter id is used as a string resource name; an id with neither a
                    // resource nor an override is shown as it stands.
                    text = StringResources.getStringByName(context, prefilter.id, false)
                    // Padding values are in pixels.
                    setPadding(24, 24, 24, 24)
                    setOnClickListener(PreFilterClickListener(views, prefilter, index))
                })
            }
            // The divider shows only when the bottom line has a prefilter, that is, with 2 or more
            // prefilters; 1 gives topCount 1 and no divider.
            views.divider.isVisible = prefilters.size > topCount
        }
    }
}

/** A challenge tapped on the home tab opens the rewards screen's challenges page at it. */
internal class DashboardChallengeClick(private val fragment: DashboardFragment) : ChallengeClickListener {
    /**
     * view and position are not used.
     */
    override fun onChallengeClick(challenge: ChallengeItem, view: View, position: Int) {
        // The challenge's id, together with the start destination of the challenges page, is
        // passed as "rewardsData" to the rewards screen.
        val rewardsData = RewardsData(challenge.id, RewardsFragment.START_DESTINATION_CHALLENGES)
        fragment.navigateTo(R.id.rewardsFragment, bundleOf("rewardsData" to rewardsData))
    }
}
