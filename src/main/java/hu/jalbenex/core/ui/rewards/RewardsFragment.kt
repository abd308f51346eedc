/*
 * Hosts the rewards pager. onCreate reads the start arguments and starts a refresh. Each ready
 * state rebuilds the pager and its tabs, but only when the pager data has changed. The page to
 * show is the one already shown if there is one, otherwise the page for the start route in the
 * "rewardsData" argument. Events from the view model, here and from the child pages, go to
 * handleEffect, which opens a coupon's details.
 */
package hu.jalbenex.core.ui.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.viewmodel.UiEvent
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.rewards2.RewardsPagerAdapter
import app.rewards2.RewardsReadyState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.R

/**
 * The rewards tab: a pager of the member's coupons, stickers, subscriptions, partner offers,
 * challenges and tier benefits. It opens on the page that its "rewardsData" argument names.
 */
class RewardsFragment : Fragment() {

    /**
     * Scoped to this fragment's viewModelStore; the child pages reach this same instance through
     * their parent.
     */
    val viewModel: RewardsViewModel by lazy {
        val factory = (requireContext().applicationContext as CoreApplication).component().viewModelFactory()
        ViewModelProvider(viewModelStore, factory)[RewardsViewModel::class.java]
    }

    /**
     * Holds the pager data last built into the adapter. It is reset for each new view, so the
     * first state after a view is recreated builds the pager again.
     */
    private var shownData: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a restore, the coupon selection is not taken from the
        // arguments again.
        if (savedInstanceState == null) {
            val rewardsData = arguments?.getSerializable("rewardsData") as? RewardsData
            // Only the coupons route carries an item id into selectedCouponId; the other routes
            // only choose the start page.
            if (rewardsData?.startDestinationRoute == START_DESTINATION_COUPONS) viewModel.selectedCouponId = rewardsData.itemId
        }
        // Called on every creation, including after a restore.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rewards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.rewardsPager)
        val tabs = view.findViewById<TabLayout>(R.id.rewardsTabs)
        shownData = null
        viewModel.observe(viewLifecycleOwner, { state ->
            val data = (state as? RewardsReadyState)?.rewardsPagerData ?: return@observe
            // The pages follow the data, so the pager is built again only when the data changes.
            if (data == shownData) return@observe
            shownData = data
            // A pager built again stays on the page that it showed
            val shownPage = (pager.adapter as? RewardsPagerAdapter)?.tabs?.getOrNull(pager.currentItem)?.tabName
            val adapter = RewardsPagerAdapter(this, data, requireContext())
            pager.adapter = adapter
            // The mediator names each tab from the adapter's tab at that position.
            TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.tabs[position].name }.attach()
            // Example: with no page shown yet and the route START_DESTINATION_CHALLENGES, the
            // pager opens on the CHALLENGES page if the adapter has one. An absent page (negative
            // position) or an unknown route leaves the pager where it is. The move is made without
            // animation.
            val start = (arguments?.getSerializable("rewardsData") as? RewardsData)?.startDestinationRoute
            (shownPage ?: START_PAGES[start])?.let { adapter.getTabPosition(it) }?.takeIf { it >= 0 }?.let { pager.setCurrentItem(it, false) }
        }, ::handleEffect)
    }

    /** A coupon that a link asked for opens once the data holds it. */
    fun handleEffect(effect: UiEvent) {
        // Other events are ignored here.
        if (effect is RewardsViewModel.CouponSelected) {
            findNavController().navigate(R.id.couponDetailsFragment, bundleOf("couponId" to effect.couponId))
        }
    }

    companion object {
        const val START_DESTINATION_COUPONS = "START_DESTINATION_COUPONS"
        const val START_DESTINATION_CHALLENGES = "START_DESTINATION_CHALLENGES"
        const val START_DESTINATION_SUBSCRIPTIONS = "START_DESTINATION_SUBSCRIPTIONS"
        const val START_DESTINATION_BCM = "START_DESTINATION_BCM"

        /**
         * Maps each start route to its page; PARTNER_OFFERS and TIER_BENEFITS have no route.
         */
        private val START_PAGES = mapOf(
            START_DESTINATION_COUPONS to TabName.COUPONS,
            START_DESTINATION_CHALLENGES to TabName.CHALLENGES,
            START_DESTINATION_SUBSCRIPTIONS to TabName.SUBSCRIPTIONS,
            START_DESTINATION_BCM to TabName.BCM,
        )
    }
}
