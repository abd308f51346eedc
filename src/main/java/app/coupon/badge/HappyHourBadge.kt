/*
 * Shows a happy-hour badge with the coupon's start and end times as 24-hour "HH:mm" text. When
 * hidden it draws nothing, and it switches both colors to a custom token pair when the coupon has
 * a custom color.
 */
package app.coupon.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalColorTokens
import app.ui.badge.Badge
import app.ui.text.formattedStringRes as formattedStringResource
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.compose.component.common.badge.BadgeSize
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
internal fun HappyHourBadge(
    offer: CouponItem,
    modifier: Modifier = Modifier,
) {
    // The early return is what protects the timeLimit!! reads below, so visibility is expected to
    // imply a non-null timeLimit.
    if (!offer.isHappyHourBadgeVisible) return
    // A start of 14:05 and an end of 16:30 are formatted as "14:05" and "16:30" and passed in that
    // order as the string's arguments.
    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val text = formattedStringResource(
        R.string.pap_f_happyhour_time_interval,
        dateFormat.format(offer.timeLimit!!.startTime.time),
        dateFormat.format(offer.timeLimit!!.endTime.time),
    )
    val textColor = if (offer.hasCustomColor()) LocalColorTokens.current.happyHourTextCustom
        else LocalColorTokens.current.happyHourText
    val backgroundColor = if (offer.hasCustomColor()) LocalColorTokens.current.happyHourBackgroundCustom
        else LocalColorTokens.current.happyHourBackground
    Badge(
        text = text,
        modifier = modifier,
        size = BadgeSize.SMALL,
        enabled = offer.isEnabled,
        backgroundColorOn = backgroundColor,
        textColorOn = textColor,
    )
}
