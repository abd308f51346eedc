/*
 * Shows one page of the rewards pager, chosen by its TabName argument, as a RecyclerView inside a
 * SwipeRefreshLayout. It reads the view model of the parent RewardsFragment, so it must be hosted
 * there. Each ready state stops the refresh spinner and fills a CompositeAdapter. The adapter is
 * built once from row types that depend on the tab: tier benefits and tinted coupons only on their
 * own tabs, plus subscription rows and a generic row. Generic-row taps open coupon, partner offer
 * or tier overview screens, and subscription taps open the subscription detail.
 */
package hu.jalbenex.core.ui.rewards.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.mapping.PushCallbackAdapter
import app.offers.ui.ChallengeListBinder
import app.offers.ui.TierBenefitDelegate
import app.rewards2.RewardsReadyState
import app.subscriptions.ItemClickListener
import app.subscriptions.OfferEventFactory
import app.tier.TierClickHandler
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import extensions.appComponent
import handlers.ItemActionHandler
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import hu.jalbenex.core.R
import images.ImageLoader
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.PartnerOfferItem
import hu.jalbenex.core.domain.model.RewardsPagerData
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.dashboard.StickerData
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import hu.jalbenex.core.ui.rewards.RewardsFragment
import hu.jalbenex.core.ui.rewards.RewardsViewModel
import hu.jalbenex.core.ui.rewards.TabName
import viewmodel.ViewModelHolder

/**
 * A list page of the rewards pager: the coupons, tier benefits, sticker campaign, partner offers or
 * subscriptions of the rewards data, as its [TabName] argument says. A tap opens the item's detail;
 * pulling the list down loads the rewards again.
 */
class RewardsCouponsFragment : Fragment(), ViewModelHolder {

    /** The rewards tab's view model, which the pager host holds. */
    override val viewModel: RewardsViewModel get() = (requireParentFragment() as RewardsFragment).viewModel

    /**
     * Throws unless the fragment was made through newInstance, since the argument must be a
     * TabName.
     */
    private val tab get() = requireArguments().getSerializable(ARG_TAB) as TabName

    /**
     * Built on the first ready state and reused for later states.
     */
    private var adapter: CompositeAdapter? = null

    /**
     * The generic row, whose predicate accepts any item. Its title comes from titleOf, and a tap
     * goes to open with the bound item.
     */
    private val rowType get() = ItemViewType(R.layout.item_reward_row, { _, _, _ -> true }) { row ->
        val title = row.findViewById<TextView>(R.id.rewardTitle)
        row.itemView.setOnClickListener { open(row.item) }
        row.bind { title.text = titleOf(row.item) }
    }

    /** The subscriptions tab's rows: a tap opens the subscription's detail, and each row seen is logged. */
    private val subscriptionType get() = ItemViewType(R.layout.item_reward_row, { item, _, _ -> item is SubscriptionItem }) { row ->
        val title = row.findViewById<TextView>(R.id.rewardTitle)
        // Taps go through ItemClickListener to SubscriptionOpener, with this row and its view.
        row.itemView.setOnClickListener(ItemClickListener(SubscriptionOpener(), row, row.itemView))
        appComponent().analyticsManager.bindOffer(row.itemView, OfferEventFactory(row))
        row.bind { title.text = titleOf(row.item) }
    }

    /**
     * Navigates with the tapped item as the "subscription" argument, whatever its type.
     */
    private inner class SubscriptionOpener : ItemActionHandler {
        override fun onItemClick(item: Any?, view: View, position: Int) =
            findNavController().navigate(R.id.subscriptionDetailFragment, bundleOf("subscription" to item))
    }

    /** The tier benefits are drawn in the colours of the member's [tier]; the overview row stays a plain row. */
    private fun tierBenefitType(tier: TierLevel) = app.ui.adapter.delegate.ItemViewType(
        R.layout.item_tier_benefit,
        { item, _, _ -> item is CouponItem },
        TierBenefitDelegate(appComponent().analyticsManager, tier, TierClickHandler(this)),
    )

    /** The coupons tab's rows: image, title and tinted icons; a tap opens the coupon. */
    private fun couponType(coupons: List<Any>) = adapterDelegate<CouponItem, Any>(R.layout.item_coupon_tinted) {
        // The whole coupon list goes to ChallengeListBinder, which binds each row's image, title
        // and icons.
        ChallengeListBinder(ImageLoader(), appComponent().analyticsManager, coupons)(this)
    }

    /**
     * The view is built in code. The list gets the rewardsList id so that show can find it, and a
     * pull-down goes to PushCallbackAdapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwipeRefreshLayout(inflater.context).apply {
            addView(RecyclerView(inflater.context).apply {
                id = R.id.rewardsList
                layoutManager = LinearLayoutManager(inflater.context)
            })
            setOnRefreshListener(PushCallbackAdapter(this@RewardsCouponsFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ready states with pager data are shown, and the spinner is stopped before the list
        // is filled. Events go to the parent only when it is a RewardsFragment.
        viewModel.observe(viewLifecycleOwner, { state ->
            (state as? RewardsReadyState)?.rewardsPagerData?.let { (view as SwipeRefreshLayout).isRefreshing = false; show(it) }
        }) { (parentFragment as? RewardsFragment)?.handleEffect(it) }
    }

    private fun show(data: RewardsPagerData) {
        val loyalty = data.loyaltyData
        // Tier and coupons are non-null only on their own tabs, so only those tabs get the
        // tier-benefit and coupon row types. Example: on COUPONS the types are coupon,
        // subscription and generic row, even with no loyalty data, because orEmpty gives a list.
        val tier = data.currentTier.takeIf { tab == TabName.TIER_BENEFITS }
        val coupons = loyalty?.couponData.orEmpty().takeIf { tab == TabName.COUPONS }
        // Made only when no adapter exists yet, so its row types come from the first data shown.
        // It is attached to the list as it is made.
        val adapter = adapter ?: CompositeAdapter(*listOfNotNull(tier?.let(::tierBenefitType), coupons?.let(::couponType), subscriptionType, rowType).toTypedArray())
            .also { adapter = it; requireView().findViewById<RecyclerView>(R.id.rewardsList).adapter = it }
        // Missing data on any tab gives an empty list. The tier benefits tab puts TierOverviewRow
        // first, and the sticker tab shows at most the one sticker campaign.
        adapter.items = when (tab) {
            TabName.COUPONS -> loyalty?.couponData
            TabName.TIER_BENEFITS -> loyalty?.tierBenefitsData?.let { listOf(TierOverviewRow) + it }
            TabName.BCM -> listOfNotNull(loyalty?.stickerData)
            TabName.SUBSCRIPTIONS -> loyalty?.subscriptionData?.subscriptions
            TabName.PARTNER_OFFERS -> data.partnerOffersData?.partnerOffers
            TabName.CHALLENGES -> loyalty?.challengesData?.challenges
        } ?: emptyList()
        // The whole list is redrawn on every ready state.
        adapter.notifyDataSetChanged()
    }

    private fun titleOf(item: Any?): String? = when (item) {
        is CouponItem -> item.title
        is PartnerOfferItem -> item.title
        is SubscriptionItem -> item.title
        is StickerData -> item.sticker.title
        // Matched by equality with the object; any other item falls back to its toString.
        TierOverviewRow -> getString(R.string.tier_overview)
        else -> item.toString()
    }

    private fun open(item: Any?) {
        when (item) {
            is CouponItem -> findNavController().navigate(R.id.couponDetailsFragment, bundleOf("couponId" to item.id))
            is PartnerOfferItem -> findNavController().navigate(R.id.partnerOfferDetailsFragment, bundleOf("partnerOffer" to item))
            // Other items, such as stickers, do nothing on tap.
            TierOverviewRow -> findNavController().navigate(R.id.tierOverviewFragment)
        }
    }

    /** The tier benefits tab's first row, which opens the tier overview. */
    private object TierOverviewRow

    companion object {
        private const val ARG_TAB = "tab"

        /**
         * The only place that sets the tab argument read by tab.
         */
        fun newInstance(tab: TabName) = RewardsCouponsFragment().apply { arguments = bundleOf(ARG_TAB to tab) }
    }
}
