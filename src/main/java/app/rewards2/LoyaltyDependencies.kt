/*
 * Declares the receiver that the package's loyalty extension functions run on, plus the two models
 * they produce. toLoyaltyMember fills LoyaltyMember, and toPartnerOffers fills PartnerOffers.
 */
package app.rewards2

import android.content.Context
import app.api.mapping.CustomerInteractor
import app.api.mapping.LoyaltyInteractor
import app.persistence.PersistentDataSource
import hu.jalbenex.core.domain.model.ChallengesData2
import hu.jalbenex.core.data.network.model.loyalty.Sticker
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.PartnerOfferItem
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/**
 * persistentDataSource is a plain constructor parameter and is not kept as a property.
 */
class LoyaltyDependencies(
    val context: Context,
    val loyaltyInteractor: LoyaltyInteractor,
    val customerInteractor: CustomerInteractor,
    persistentDataSource: PersistentDataSource
) {

    /**
     * The lists are never null, because the mapper turns absent tier rewards into an empty list.
     * sticker and subscriptions keep whatever nullability the response has.
     */
    data class LoyaltyMember(
        val coupons: List<CouponItem>,
        val tierRewards: List<CouponItem>,
        val currentTier: TierLevel,
        val challenges: ChallengesData2,
        val sticker: Sticker?,
        val subscriptions: List<SubscriptionItem>?
    )

    /**
     * The list is typed nullable, but toPartnerOffers always passes a mapped list.
     */
    data class PartnerOffers(
        val partnerOffers: List<PartnerOfferItem>?,
    )

}
