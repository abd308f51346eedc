/*
 * Draws a coupon's heading as full-width, start-aligned title text. It prefers the detail title
 * and falls back to the plain title when the detail title is null.
 */
package app.ui.coupon

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.theme.LocalPalette
import app.theme.LocalTypography
import hu.jalbenex.core.domain.model.CouponItem

object CouponDetailTitle {

    @JvmStatic
    @Composable
    fun render(offer: CouponItem) {
        // A disabled offer keeps its title but switches to the palette's disabled text colour, as
        // the date label and validity rows also do.
        Text(
            text = offer.detailTitle ?: offer.title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            color = if (offer.isEnabled) LocalPalette.current.textPrimary else LocalPalette.current.textDisabled,
            style = LocalTypography.current.title,
            textAlign = TextAlign.Start
        )
    }
}
