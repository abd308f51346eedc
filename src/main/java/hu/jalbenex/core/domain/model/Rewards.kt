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

data class TierBenefitsData(val tierRewards: List<CouponItem>)

data class CouponsData(val coupons: List<CouponItem>)

/** The loyalty part of the rewards screen. */
data class LoyaltyData(
    val couponData: CouponsData,
    val tierBenefitsData: TierBenefitsData,
    val challengesData: ChallengesData2,
    val stickerData: StickerData?,
    val subscriptionData: SubscriptionData?
) {
    constructor(
        coupons: List<CouponItem>,
        tierRewards: List<CouponItem>,
        challenges: ChallengesData2,
        stickerData: StickerData?,
        subscriptionData: SubscriptionData?
    ) : this(CouponsData(coupons), TierBenefitsData(tierRewards), challenges, stickerData, subscriptionData)
}

data class RewardsPagerData(
    val currentTier: TierLevel?,
    val loyaltyData: LoyaltyData?,
    val partnerOffersData: PartnerOffersData?
)
