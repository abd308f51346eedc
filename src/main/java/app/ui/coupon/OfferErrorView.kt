/*
 * Draws a centred error block for an offer: an 88 dp icon above a title-styled message, both
 * chosen by the given error type.
 */
package app.ui.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.text.stringRes
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypeStyles
import hu.jalbenex.core.ui.compose.component.offerdetail.OfferErrorType

@Composable
internal fun errorMessage(type: OfferErrorType) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon and message resources are read straight from the error type, so this function
        // holds no per-case branching.
        Image(
            painter = painterResource(type.iconRes),
            contentDescription = "errorIcon",
            modifier = Modifier.size(88.dp),
        )
        // The message uses the theme's error text colour and sits 8 dp below the icon because of
        // the column's spacing.
        Text(
            text = stringRes(type.messageRes),
            style = LocalTypeStyles.current.titleRegular,
            color = LocalThemeColors.current.errorTextColor,
        )
    }
}
