/*
 * Shows a coupon's value as a badge. It prefers the coupon's free-text tag over the value string
 * built from the context, and its size and colours default to medium and the theme's primary
 * contrast button shades.
 */
package app.coupon.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.theme.AppTheme
import app.ui.badge.Badge
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.compose.component.common.badge.BadgeSize

@Composable
fun ShowValueBadge(offer: CouponItem, size: BadgeSize = BadgeSize.MEDIUM,
                   textColor: Color = AppTheme.colors.surfaceFillButtonPrimaryContrastHover,
                   backgroundColor: Color = AppTheme.colors.surfaceFillButtonPrimaryContrastPressed
) {
    // A non-null freeTextTag is shown as it is, and getValueString is called only when the tag is
    // null.
    val value = offer.freeTextTag ?: offer.getValueString(LocalContext.current)
    // Only enabled coupons show the badge in its own colours.
    Badge(text = value,  textColorOn = textColor, backgroundColorOn = backgroundColor,
        size = size, enabled = offer.isEnabled
    )
}
