/*
 * Shows a coupon's validity line, and renders nothing when the offer has no validity date. The
 * date is formatted with the app's date pattern and placed into two format strings. AnnotatedText
 * combines the two results, which are drawn as body text tinted by the enabled state.
 */
package app.ui.coupon

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.auth.StringResources
import app.theme.LocalPalette
import app.theme.LocalTypography
import app.ui.text.AnnotatedText
import app.ui.text.ComposeStrings
import hu.jalbenex.core.domain.model.CouponItem

object CouponValidity {

    @JvmStatic
    @Composable
    fun render(offer: CouponItem) {
        offer.validity?.let { validity ->
            val formattedDate = StringResources
                .dateFormat(LocalContext.current, R.string.hu_jalbenex_ui_format_date)
                .format(validity)
            // Both strings receive the same formatted date as their only argument. How the two
            // parts are joined or styled is left to AnnotatedText.build.
            val textContent = AnnotatedText.build(
                ComposeStrings.format(
                    id = R.string.hu_jalbenex_ui_coupon_detail_description_valid_from,
                    formatArgs = *arrayOf(formattedDate)
                ),
                ComposeStrings.format(
                    id = 2132018426,
                    formatArgs = *arrayOf(formattedDate)
                )
            )

            Text(
                text = textContent,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = if (offer.isEnabled) LocalPalette.current.textPrimary else LocalPalette.current.textDisabled,
                style = LocalTypography.current.body,
            )
        }
    }
}
