/*
 * Draws a coupon's tags as a row of small badges, or draws nothing when it has none.
 */
package coupontags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import hu.jalbenex.core.data.network.model.loyalty.BenefitTag
import hu.jalbenex.core.domain.model.CouponItem

/** The coupon's tags (new, happy hour, ...) and its free-text tag, as small badges in a row. */
@Composable
fun CouponTags(coupon: CouponItem, modifier: Modifier) {
    // Unknown tags are dropped, underscores become spaces, and then the free-text tag, if there is
    // one, is appended. For example, tags NEW, HAPPY_HOUR and UNKNOWN with the free text Weekend
    // give NEW, HAPPY HOUR and Weekend.
    val labels = coupon.tags.filter { it != BenefitTag.UNKNOWN }.map { it.name.replace('_', ' ') } + listOfNotNull(coupon.freeTextTag)
    // Returning early keeps an empty row and its padding off the screen.
    if (labels.isEmpty()) return
    Row(modifier.padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        labels.forEach {
            Text(
                it,
                Modifier.background(AppTheme.colors.valueBadgeFill, AppTheme.shapes.badge).padding(horizontal = 8.dp, vertical = 2.dp),
                color = AppTheme.colors.valueBadgeFontColor,
                style = AppTheme.typography.label,
            )
        }
    }
}
