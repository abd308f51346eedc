/*
 * Models the loyalty member answer: the member's coupons and tier rewards, tier, campaigns,
 * sticker card, subscriptions and station-finder prefilters, plus the enums these fields use. Most
 * fields are nullable or have defaults, so an answer that omits them still gives a usable object
 * when the parser applies Kotlin defaults.
 */
package hu.jalbenex.core.data.network.model.loyalty

import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.VisualAttributes
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignResponse
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

enum class BenefitTag { BCM, HAPPY_HOUR, EMPLOYEE, NEW, UNKNOWN }

/** The kind of a benefit, with the label shown once it can no longer be used. */
enum class BenefitType(val invalidLabelRes: Int) {
    /**
     * All three kinds point to the same invalid label resource.
     */
    COUPON(R.string.coupon_invalid_label),
    TIER_STATIC_REWARD(R.string.coupon_invalid_label),
    PARTNER(R.string.coupon_invalid_label)
}

enum class CalculationMethod { PERCENTAGE, AMOUNT, UNKNOWN }

/**
 * The constant names are mixed case, so a by-name enum parser needs the JSON to spell them exactly
 * so.
 */
enum class CouponStatus { Active, Used, Expired, Unknown }

enum class DashboardDecoration { CHRISTMAS, EASTER, EMPTY }

enum class TextResourceParameterType { TEXT, NUMBER, DATE }

/** The kinds of offer the rewards list can be filtered by, in their display order. */
enum class OfferType(val priority: Int) { COUPON(0), CHALLENGE(1), PARTNER_OFFER(2), STICKER(3) }

/** A coupon (benefit) of the member as the backend sends it. */
data class BenefitResponse(
    val id: String,
    val title: String,
    val detailTitle: String? = null,
    val description: String? = null,
    val code: String? = null,
    val imageUrl: String? = null,
    val type: BenefitType = BenefitType.COUPON,
    val status: CouponStatus = CouponStatus.Active,
    val tags: List<BenefitTag> = emptyList(),
    val validFrom: Long? = null,
    val validTo: Long? = null,
    val value: Double? = null,
    val calculationMethod: CalculationMethod? = null,
    val currentTier: String? = null,
    val reusability: Int? = null,
    val usageNumber: Int? = null,
    val freeTextTag: String? = null,
    val sesIds: List<String> = emptyList(),
    val availableInCarousel: Boolean = false,
    val enabled: Boolean = true,
    val visualAttributes: VisualAttributes? = null,
    val bottomBarcodeOverlayText: String? = null
) : Serializable

/** The member's tier and the points that keep it. */
data class TierResponse(val currentTier: String, val securityPoints: Int? = null) : Serializable

/** Progress data the tierometer shows. */
data class TierometerInfo(
    val currentTier: String,
    val nextTier: String? = null,
    val points: Int = 0,
    val pointsToNextTier: Int? = null
) : Serializable

/** A station-finder prefilter offered on the dashboard. */
data class PreFilterResponseV1(
    val id: String,
    val icon: String? = null,
    val filterId: String? = null,
    val valuesTitle: String? = null,
    val values: List<PreFilterResponseV1>? = null
) : Serializable

/**
 * Wraps the prefilter list, which defaults to empty; each prefilter may nest further prefilters in
 * its values.
 */
data class PreFilterResponse(val preFilters: List<PreFilterResponseV1> = emptyList()) : Serializable

/**
 * tier is the only parameter without a default, so every member answer must supply it. benefits
 * defaults to an empty list while tierStaticRewards stays null when absent, and campaigns defaults
 * to an empty CampaignResponse.
 */
data class LoyaltyMemberResponse(
    val loyaltyProgramMemberId: String? = null,
    val benefits: List<BenefitResponse> = emptyList(),
    val tierStaticRewards: List<BenefitResponse>? = null,
    val tier: TierResponse,
    val campaigns: CampaignResponse = CampaignResponse(),
    val sticker: Sticker? = null,
    val subscriptions: List<SubscriptionItem>? = null,
    val preFilterResponse: PreFilterResponse? = null,
    val dashboardDecoration: DashboardDecoration? = null
) : Serializable

/**
 * Answer of getStationIdsForCoupon.
 */
data class StationIdsForCouponResponse(val stationIds: List<String> = emptyList())

/**
 * Body of postExternalPromoCode, wrapped in BaseRequest before sending.
 */
data class ExternalPromoCodeRequest(val code: String)

/**
 * Body of sendScratchCard; memberId may be null here, unlike in CampaignCreationRequest, where it
 * is required.
 */
data class ScratchCardRequest(val campaignId: String, val memberId: String?)
