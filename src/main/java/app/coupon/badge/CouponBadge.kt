/*
 * Shows a small badge with how many uses of a coupon remain, formatted through a string resource.
 * It is greyed out when the coupon is disabled, and both colors can be overridden by the caller.
 */
package app.coupon.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalColorTokens
import app.ui.badge.Badge
import app.ui.text.formattedStringRes as formattedStringResource
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.compose.component.common.badge.BadgeSize

@Composable
internal fun CouponBadge(
    offer: CouponItem,
    size: BadgeSize = BadgeSize.SMALL,
    backgroundColor: Color = LocalColorTokens.current.remainingBadgeBackground,
    textColor: Color = LocalColorTokens.current.badgeContent,
) {
    // Both reusability and usageNumber must be non-null, or the !! throws; for example,
    // reusability 5 and usageNumber 2 give 3 remaining.
    val remainingCount = offer.reusability!! - offer.usageNumber!!
    Badge(
        text = formattedStringResource(R.string.pap_a_remaining_divider, remainingCount),
        size = size,
        enabled = offer.isEnabled,
        backgroundColorOn = backgroundColor,
        textColorOn = textColor,
    )
}
