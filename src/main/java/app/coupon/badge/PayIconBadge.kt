/*
 * Shows a pay icon badge enabled by isAvailable, with the same background and content color tokens
 * as the card badge.
 */
package app.coupon.badge

import androidx.compose.runtime.Composable
import app.theme.LocalColorTokens
import app.ui.badge.IconBadge
import hu.jalbenex.core.ui.compose.component.common.badge.IconBadgeSize

@Composable
fun PayIconBadge(
    isAvailable: Boolean,
    size: IconBadgeSize = IconBadgeSize.SMALL,
) {
    IconBadge(
        iconRes = R.drawable.mol_ic_pay_val,
        size = size,
        enabled = isAvailable,
        backgroundColorOn = LocalColorTokens.current.iconBadgeBackground,
        iconColorOn = LocalColorTokens.current.badgeContent,
    )
}
