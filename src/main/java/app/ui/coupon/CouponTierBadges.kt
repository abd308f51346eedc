/*
 * Lays out a coupon's badges in a 246dp-wide column. Colours are chosen first: a tier static
 * reward with a known tier gets that tier's colours, which replace the palette defaults on the
 * applicability and value badges. The column then adds, in order, an employee pay badge, then
 * either a card icon or an applicability badge, then a row holding the fuel and value badges. Each
 * badge is gated by its own flag on the offer.
 */
package app.ui.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coupon.badge.CardIconBadge
import app.coupon.badge.CouponBadge
import app.coupon.badge.ShowValueBadge
import app.coupon.badge.FuelIconBadge
import app.coupon.badge.PayIconBadge
import app.theme.LocalPalette
import hu.jalbenex.core.data.network.model.loyalty.BenefitType
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.ui.compose.component.common.badge.BadgeSize
import hu.jalbenex.core.ui.compose.component.common.badge.IconBadgeSize

object CouponTierBadges {
    @JvmStatic
    @Composable
    fun render(offer: CouponItem) {

        // A missing time limit or a null valid flag both count as valid, so only an explicit false
        // hides the fuel badge of an expiring offer.
        val fuelValidBadge = offer.isExpiring(LocalContext.current) && offer.timeLimit?.valid != false

        val palette = LocalPalette.current
        // Both colours stay null unless the tier branch sets them. A null colour means each badge
        // uses its palette default.
        var bgColor: Color? = null
        var borderColor: Color? = null

        // Only tier static rewards are tinted. For example, a Tier_Level_3 reward gets
        // tierLevel3Bg and tierLevel3Active, while any other benefit type or a null current tier
        // keeps the defaults.
        if (offer.type == BenefitType.TIER_STATIC_REWARD) {
            offer.currentTier?.let { tier ->
                when (tier) {
                    TierLevel.Tier_Level_1 -> {
                        bgColor = palette.tierLevel1Bg
                        borderColor = palette.tierLevel1Active

                    }

                    TierLevel.Tier_Level_2 -> {
                        bgColor = palette.tierLevel2Bg
                        borderColor = palette.tierLevel2Active
                    }

                    TierLevel.Tier_Level_3 -> {
                        bgColor = palette.tierLevel3Bg
                        borderColor = palette.tierLevel3Active
                    }

                    TierLevel.Tier_Level_4 -> {
                        bgColor = palette.tierLevel4Bg
                        borderColor = palette.tierLevel4Active
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .width(246.dp)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weighted spacer takes any spare height, so the badges sit toward the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))

            if (offer.isEmployeeCoupon) {
                PayIconBadge(
                    isAvailable = offer.isEnabled,
                    size = IconBadgeSize.LARGE
                )
            }

            if (offer.isApplicabilityBadgeVisible) {
                // Infinite offers show the card icon instead, so tier colours never reach that
                // case.
                if (offer.isInfinite) {
                    CardIconBadge(
                        isAvailable = offer.isEnabled,
                        size = IconBadgeSize.LARGE
                    )
                } else {
                    // When set, the tier background colour is passed as the text colour and the
                    // tier active colour as the fill. Otherwise the applicability palette colours
                    // are used.
                    CouponBadge(
                        offer = offer,
                        size = BadgeSize.LARGE,
                        textColor = bgColor
                            ?: LocalPalette.current.applicabilityBadgeFontColor,
                        backgroundColor = borderColor
                            ?: LocalPalette.current.applicabilityBadgeFill,
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.weight(1f))

                if (fuelValidBadge) {
                    FuelIconBadge(
                        isAvailable = offer.isEnabled,
                        size = IconBadgeSize.LARGE
                    )
                }

                // Uses the same tier colour mapping as the applicability badge, with the
                // value-badge palette colours as fallbacks.
                if (offer.isValueBadgeVisible) {
                    ShowValueBadge(
                        offer = offer,
                        size = BadgeSize.LARGE,
                        textColor = bgColor ?: LocalPalette.current.valueBadgeFontColor,
                        backgroundColor = borderColor
                            ?: LocalPalette.current.valueBadgeFill
                    )
                }
            }
        }
    }
}
