package hu.jalbenex.core.domain.model

import hu.jalbenex.core.domain.model.dashboard.ScratchCardData
import hu.jalbenex.core.domain.model.dashboard.MinigameData
import hu.jalbenex.core.domain.model.dashboard.StickerData
import hu.jalbenex.core.domain.model.dashboard.SubscriptionData

/** The challenges of the rewards screen with the scratch card and minigames. */
data class ChallengesData2(
    val challenges: List<ChallengeItem>,
    val scratchCard: ScratchCardData?,
    val minigames: List<MinigameData>
) {
    val scratchCardData: ScratchCardData? get() = scratchCard
}

/** The loyalty part of the rewards screen. */
data class LoyaltyData(
    val couponData: List<CouponItem>,
    val tierBenefitsData: List<CouponItem>,
    val challengesData: ChallengesData2,
    val stickerData: StickerData?,
    val subscriptionData: SubscriptionData?
)

data class RewardsPagerData(
    val currentTier: TierLevel?,
    val loyaltyData: LoyaltyData?,
    val partnerOffersData: PartnerOffersData?
)
