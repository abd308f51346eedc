/*
 * Renders a centred, full-width, link-styled text row for a coupon, or nothing at all unless both
 * a feature check and a tag check pass. The feature check reads the current Android context from
 * the composition. Tapping the row hands the same coupon back through the caller's callback.
 */
package app.ui.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feature.isEnabled
import app.ui.text.stringRes
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypeStyles
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.data.network.model.loyalty.BenefitTag
import hu.jalbenex.core.domain.model.CouponItem

/**
 * Clickable row for a coupon; tapping it calls onPress with the coupon.
 *
 * Visibility is governed by two conditions:
 *   1. `Feature.BCM` must be enabled
 *   2. The coupon must carry the BCM tag
 */
@Composable
internal fun bcmCouponRow(
    offer: CouponItem,
    onPress: (CouponItem) -> Unit,
) {
    val context = LocalContext.current
    val isEnabled = isEnabled(context, Feature.BCM)
    val hasTag = offer.tags.contains(BenefitTag.BCM)
    // Returning early emits no composable, so the row takes no space; a coupon without the tag
    // shows nothing even while the feature is on.
    if (!isEnabled || !hasTag) return

    val label = stringRes(2132017769)
    // The clickable modifier comes before the padding, so the touch area also covers the 16 dp
    // side padding and the 24 dp bottom padding.
    Text(
        text = label,
        style = LocalTypeStyles.current.linkRegular,
        color = LocalThemeColors.current.primaryColor,
        textAlign = TextAlign.Center,
        modifier =
            Modifier
                .clickable(onClick = { onPress(offer) })
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
    )
}
