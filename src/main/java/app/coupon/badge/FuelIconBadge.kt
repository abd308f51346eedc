/*
 * Shows a fuel icon badge enabled by isAvailable, using the theme's primary color as background
 * and a fuel-specific icon color.
 */
package app.coupon.badge

import androidx.compose.runtime.Composable
import app.theme.LocalColorTokens
import app.ui.badge.IconBadge
import hu.jalbenex.core.ui.compose.component.common.badge.IconBadgeSize

@Composable
fun FuelIconBadge(
    isAvailable: Boolean,
    size: IconBadgeSize = IconBadgeSize.SMALL,
) {
    IconBadge(
        iconRes = R.drawable.mol_ic_fuel,
        size = size,
        enabled = isAvailable,
        backgroundColorOn = LocalColorTokens.current.primary,
        iconColorOn = LocalColorTokens.current.fuelBadgeIcon,
    )
}
