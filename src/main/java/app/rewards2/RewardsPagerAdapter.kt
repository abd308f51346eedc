/*
 * Builds the rewards pager's tab list once, at construction, from the loyalty data and feature
 * flags. Item count, position lookup and fragment creation all read that same list. Tabs are first
 * listed in display order, and then those lacking data or an enabled flag are removed. Coupons and
 * challenges are never removed.
 */
package app.rewards2

import android.content.Context
import androidx.fragment.app.Fragment
import app.auth.StringResources
import app.ui.FeatureFlags
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.domain.model.RewardsPagerData
import hu.jalbenex.core.ui.rewards.TabName
import pager.PagerAdapterBase

class RewardsPagerAdapter(
    fragment: Fragment,
    rewardsPagerData: RewardsPagerData,
    context: Context,
) : PagerAdapterBase(
    fragment = fragment
) {

    /**
     * tabs is filled during construction, and buildTabs already hands this adapter to
     * ChallengesTab before the property is assigned.
     */
    val tabs = buildTabs(
        rewardsPagerData = rewardsPagerData,
        context = context
    )

    private fun buildTabs(
        rewardsPagerData: RewardsPagerData,
        context: Context,
    ): ArrayList<TabItem> {
        val couponsTab = CouponsTab()
        val tierBenefitsTab = TierBenefitsTab()
        val challengesTab = ChallengesTab(this)
        val bcmTab = BcmTab()
        val partnerOffersTab = PartnerOffersTab()
        val subscriptionsTab = SubscriptionsTab()

        val couponsTabName = StringResources.getString(R.string.coupons, context, false)
        val tierBenefitsTabName = StringResources.formatString(
            R.string.tier_benefits_with_param,
            context,
            rewardsPagerData.currentTier?.getName(context) ?: ""
        )
        val challengesTabName = StringResources.getString(R.string.challenges, context, false)
        val bcmTabName = StringResources.getString(R.string.bcm_tab, context, false)
        val subscriptionsTabName = StringResources.getString(R.string.subscriptions_title, context, false)
        val partnerOffersTabName = StringResources.getString(R.string.partner_offers, context, false)
        // This order is the display order, and the removals below keep the relative order of the
        // remaining tabs. For example, if only the flags for partner offers and subscriptions are
        // on and there is no sticker data, the result is Coupons, Subscriptions (when any exist),
        // Partner offers, Challenges and Tier benefits.
        val tabs = arrayListOf(
            TabItem(
                factory = couponsTab,
                name = couponsTabName,
                tabName = TabName.COUPONS,
            ),
            TabItem(
                factory = bcmTab,
                name = bcmTabName,
                tabName = TabName.BCM,
            ),
            TabItem(
                factory = subscriptionsTab,
                name = subscriptionsTabName,
                tabName = TabName.SUBSCRIPTIONS,
            ),
            TabItem(
                factory = partnerOffersTab,
                name = partnerOffersTabName,
                tabName = TabName.PARTNER_OFFERS,
            ),
            TabItem(
                factory = challengesTab,
                name = challengesTabName,
                tabName = TabName.CHALLENGES,
            ),
            TabItem(
                factory = tierBenefitsTab,
                name = tierBenefitsTabName,
                tabName = TabName.TIER_BENEFITS,
            ),
        )

        // A null loyaltyData makes the safe call yield null, which counts as empty, so the tier
        // benefits tab is dropped too.
        rewardsPagerData.loyaltyData?.tierBenefitsData.isNullOrEmpty().let {
            if (it) {
                // Tabs are matched by their factory instance, and each factory here is a distinct
                // object.
                tabs.removeIf { tab -> tab.factory == tierBenefitsTab }
            }
        }
        if (!FeatureFlags.isEnabled(context, Feature.PARTNER_OFFERS)) {
            tabs.removeIf { tab -> tab.factory == partnerOffersTab }
        }
        // The BCM tab needs both the flag and non-null sticker data.
        val showBcmTab = FeatureFlags.isEnabled(context, Feature.BCM) &&
                (rewardsPagerData.loyaltyData?.stickerData != null)
        if (!showBcmTab) {
            tabs.removeIf { tab -> tab.factory == bcmTab }
        }
        // The subscriptions tab needs the flag and at least one subscription.
        val shouldShowSubscriptionsTab = FeatureFlags.isEnabled(context, Feature.SUBSCRIPTIONS) &&
                rewardsPagerData.loyaltyData?.subscriptionData?.subscriptions.isNullOrEmpty().not()
        if (!shouldShowSubscriptionsTab) {
            tabs.removeIf { tab -> tab.factory == subscriptionsTab }
        }

        return tabs
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Returns -1 when the named tab was filtered out, so callers must check before using the
     * result as a position.
     */
    fun getTabPosition(tabName: TabName): Int =
        tabs.indexOfFirst { tab -> tab.tabName == tabName }

    /**
     * position must be between 0 and getItemCount() - 1. The tab's factory is called on each
     * request.
     */
    override fun createFragment(position: Int): Fragment =
        tabs[position].factory()

}
