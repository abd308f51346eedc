/*
 * Coupon models for the screens. CouponItem.fromBenefitResponse turns a network benefit into a
 * CouponItem. It builds the time window, derives the value type from the BCM tag, matches the tier
 * by name and sets isEnabled. The getters then derive badges, colours and texts from those stored
 * fields, so the mapping fixes what they can show.
 */
package hu.jalbenex.core.domain.model

import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import android.content.Context
import androidx.compose.ui.graphics.Color
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.VisualAttributes
import hu.jalbenex.core.data.network.model.loyalty.BenefitResponse
import hu.jalbenex.core.data.network.model.loyalty.BenefitTag
import hu.jalbenex.core.data.network.model.loyalty.BenefitType
import hu.jalbenex.core.data.network.model.loyalty.CalculationMethod
import hu.jalbenex.core.data.network.model.loyalty.CouponStatus
import java.io.Serializable
import java.util.Date

/**
 * Advanced is set by fromBenefitResponse when the benefit carries the BCM tag; otherwise Regular.
 */
enum class CouponValueType { Regular, Advanced }

/** When a coupon can be used; valid is false outside that time. */
data class TimeLimit(val startTime: Date, val endTime: Date, val valid: Boolean?) : Serializable

/** A coupon (benefit) as the screens show it. */
data class CouponItem(
    val id: String,
    val title: String,
    val detailTitle: String?,
    val description: String?,
    val code: String?,
    val imageUrl: String?,
    val type: BenefitType,
    val couponStatus: CouponStatus,
    val tags: List<BenefitTag>,
    val timeLimit: TimeLimit?,
    val value: Double?,
    val calculationMethod: CalculationMethod?,
    val valueType: CouponValueType?,
    val currentTier: TierLevel?,
    val reusability: Int?,
    val usageNumber: Int?,
    val freeTextTag: String?,
    val sesIds: List<String>,
    val availableInCarousel: Boolean,
    val isEnabled: Boolean,
    val visualAttributes: VisualAttributes?,
    val bottomBarcodeOverlayText: String?
) : Serializable {
    /**
     * The end of the time window, or null when the coupon has none.
     */
    val validity: Date? get() = timeLimit?.endTime
    /**
     * The tag checks below test list membership, so the order of tags and duplicate tags make no
     * difference.
     */
    val isSpecialOffer: Boolean get() = tags.contains(BenefitTag.NEW)
    val isHappyHourBadgeVisible: Boolean get() = tags.contains(BenefitTag.HAPPY_HOUR)
    val isEmployeeCoupon: Boolean get() = tags.contains(BenefitTag.EMPLOYEE)
    /**
     * A null reusability is read as unlimited use.
     */
    val isInfinite: Boolean get() = reusability == null
    /**
     * A null reusability counts as 0 here, so unlimited coupons show no stack; only 2 or more uses
     * do.
     */
    val isCardStackVisible: Boolean get() = (reusability ?: 0) > 1
    /**
     * A free text tag alone is enough to show the value badge, even with no value.
     */
    val isValueBadgeVisible: Boolean get() = value != null || freeTextTag != null
    val isApplicabilityBadgeVisible: Boolean get() = sesIds.isNotEmpty()
    /**
     * The check is case-sensitive and false when code is null; the same holds for the PLUGEE
     * prefix below.
     */
    val isLimoCoupon: Boolean get() = code?.startsWith("LIMO") == true
    val isPlugeeCoupon: Boolean get() = code?.startsWith("PLUGEE") == true

    /** The offer type that analytics events report for this coupon. */
    fun getOfferTypeForAnalytics(): BaseOfferEvent.OfferType =
        if (type == BenefitType.TIER_STATIC_REWARD) BaseOfferEvent.OfferType.tier_benefit else BaseOfferEvent.OfferType.coupon

    /**
     * Tier static rewards are kept off the loyalty coupon list, as are disabled coupons.
     */
    fun shouldShowCouponOnLoyalty() = type != BenefitType.TIER_STATIC_REWARD && isEnabled

    /** True when the coupon runs out within the next three days. */
    fun isExpiring(context: Context): Boolean =
        validity?.let { it.time - System.currentTimeMillis() in 0..EXPIRING_MILLIS } ?: false

    /**
     * Only the light background colour is checked, so a coupon with just a dark colour counts as
     * having none.
     */
    fun hasCustomColor() = visualAttributes?.lightBackgroundColor != null

    /**
     * PERCENTAGE picks the percent string. Any other method, null included, picks the amount
     * string. value is truncated by toInt, so 12.7 shows as 12, and a null value shows as 0.
     */
    fun getValueString(context: Context): String = when (calculationMethod) {
        CalculationMethod.PERCENTAGE -> context.getString(R.string.coupon_value_percent, value?.toInt() ?: 0)
        else -> context.getString(R.string.coupon_value_amount, value?.toInt() ?: 0)
    }

    /**
     * Uses the dark or light hex by theme. A missing or unparsable colour falls back to
     * defaultColor, so a coupon with only a light colour gets the default in dark theme.
     */
    fun getBackgroundColor(darkTheme: Boolean, defaultColor: Color): Color =
        parse(if (darkTheme) visualAttributes?.darkBackgroundColor else visualAttributes?.lightBackgroundColor) ?: defaultColor

    /**
     * Black text is forced only on a custom colour in light theme; in every other case
     * defaultColor is used.
     */
    fun getTextColor(darkTheme: Boolean, defaultColor: Color): Color =
        if (hasCustomColor() && !darkTheme) Color.Black else defaultColor

    /**
     * android.graphics.Color.parseColor throws on bad input, such as a missing '#'. runCatching
     * turns that into null, so callers fall back to their defaults.
     */
    private fun parse(hex: String?): Color? =
        hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }

    companion object {
        /**
         * Three days in milliseconds, 3 × 24 × 60 × 60 × 1000 = 259,200,000. isExpiring checks
         * whether the time left falls within 0 and this, so an already expired coupon does not
         * count.
         */
        private const val EXPIRING_MILLIS = 3L * 24 * 60 * 60 * 1000

        /**
         * A window is built only when both validFrom and validTo are set. Its valid flag is taken
         * from the clock at mapping time, inclusive at both ends: from 1,000 and to 2,000 give
         * valid = true at now = 2,000 and false at 2,001. The flag is not refreshed later.
         */
        fun fromBenefitResponse(response: BenefitResponse): CouponItem {
            val now = System.currentTimeMillis()
            val timeLimit = if (response.validFrom != null && response.validTo != null) {
                TimeLimit(Date(response.validFrom), Date(response.validTo), now in response.validFrom..response.validTo)
            } else null
            // A tier name that matches no TierLevel constant exactly gives a null currentTier.
            // isEnabled needs both the enabled flag and Active status.
            return CouponItem(
                id = response.id,
                title = response.title,
                detailTitle = response.detailTitle,
                description = response.description,
                code = response.code,
                imageUrl = response.imageUrl,
                type = response.type,
                couponStatus = response.status,
                tags = response.tags,
                timeLimit = timeLimit,
                value = response.value,
                calculationMethod = response.calculationMethod,
                valueType = if (response.tags.contains(BenefitTag.BCM)) CouponValueType.Advanced else CouponValueType.Regular,
                currentTier = response.currentTier?.let { name -> TierLevel.values().firstOrNull { it.name == name } },
                reusability = response.reusability,
                usageNumber = response.usageNumber,
                freeTextTag = response.freeTextTag,
                sesIds = response.sesIds,
                availableInCarousel = response.availableInCarousel,
                isEnabled = response.enabled && response.status == CouponStatus.Active,
                visualAttributes = response.visualAttributes,
                bottomBarcodeOverlayText = response.bottomBarcodeOverlayText
            )
        }

        /** A tier reward shown as a coupon; its texts come as they are. */
        fun fromStaticTierBenefitResponse(response: BenefitResponse, context: Context): CouponItem =
            fromBenefitResponse(response.copy(type = BenefitType.TIER_STATIC_REWARD))
    }
}
