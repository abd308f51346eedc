/*
 * Shows a padded label line for a coupon only when both a validity date and a label are given. The
 * date is only tested for null and is never formatted or shown.
 */
package app.ui.coupon

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.theme.LocalPalette
import app.theme.LocalTypography
import app.ui.text.ComposeStrings
import java.util.Date

object CouponDateLabel {
    @JvmStatic
    @Composable
    fun render(
        validity: Date?,
        label: String?,
        isEnabled: Boolean
    ) {
        // If either value is null, nothing is emitted, so no text and no bottom padding are laid
        // out.
        if (validity != null && label != null) {
            Text(
                text = ComposeStrings.resolve(label),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                color = if (isEnabled) LocalPalette.current.textPrimary else LocalPalette.current.textDisabled,
                style = LocalTypography.current.label,
            )
        }
    }
}
