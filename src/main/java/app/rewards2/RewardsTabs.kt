package app.rewards2

import androidx.fragment.app.Fragment
import hu.jalbenex.core.ui.rewards.TabName
import hu.jalbenex.core.ui.rewards.coupons.RewardsCouponsFragment
import rewards.challenges.RewardsChallengesFragment

/** One page of the rewards pager: its fragment factory, its title and its key. */
data class TabItem(val factory: () -> Fragment, val name: String, val tabName: TabName)

class CouponsTab : () -> Fragment {
    override fun invoke(): Fragment = RewardsCouponsFragment.newInstance(TabName.COUPONS)
}

class TierBenefitsTab : () -> Fragment {
    override fun invoke(): Fragment = RewardsCouponsFragment.newInstance(TabName.TIER_BENEFITS)
}

class BcmTab : () -> Fragment {
    override fun invoke(): Fragment = stickers.StickerListFragment()
}

class PartnerOffersTab : () -> Fragment {
    override fun invoke(): Fragment = RewardsCouponsFragment.newInstance(TabName.PARTNER_OFFERS)
}

class SubscriptionsTab : () -> Fragment {
    override fun invoke(): Fragment = RewardsCouponsFragment.newInstance(TabName.SUBSCRIPTIONS)
}

class ChallengesTab(private val adapter: RewardsPagerAdapter) : () -> Fragment {
    override fun invoke(): Fragment = RewardsChallengesFragment()
}

/** The loading state that keeps the pager data shown so far. */
class PagerDataLoading(val rewardsPagerData: hu.jalbenex.core.domain.model.RewardsPagerData?) : RewardsUiState()

/** Runs when the loader goes to the service: the pager shows its loading state. */
class RetryLoad(private val viewModel: hu.jalbenex.core.ui.rewards.RewardsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.post(PagerDataLoading(viewModel.pagerData))
    }
}

/** From the challenges tab to a challenge. */
data class SimpleChallengeDestination(val challengeId: String) : androidx.navigation.NavDirections {
    override val actionId: Int get() = hu.jalbenex.core.R.id.actionRewardsToChallengeDetails
    override val arguments: android.os.Bundle get() = android.os.Bundle().apply { putString("challengeId", challengeId) }
}

/** From the challenges tab to a punch card. */
data class PunchcardChallengeDestination(val challengeId: String) : androidx.navigation.NavDirections {
    override val actionId: Int get() = hu.jalbenex.core.R.id.actionRewardsToPunchcard
    override val arguments: android.os.Bundle get() = android.os.Bundle().apply { putString("challengeId", challengeId) }
}
