/*
 * Renders a full-width consent banner: an icon, a text column ending in a tappable row, and an
 * optional close icon. The banner holds no state. Taps on the row go to onLinkPress and taps on
 * the close icon go to onClosePress. Colours, shape and typography are read from ThemeLocals
 * composition locals, so it has to run inside a composition that provides them.
 */
package app.coupon.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ClickableRow
import app.auth.StringResources
import theme.ThemeLocals

@Composable
fun ConsentBanner(
    onLinkPress: () -> Unit,
    onClosePress: () -> Unit,
    modifier: Modifier = Modifier,
    showCloseButton: Boolean = true,
) {
    // The caller's modifier is chained after the built-in fill, background and padding. It
    // therefore cannot remove them and acts on the area inside the padding.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .background(
                color = ThemeLocals.colors.current.surfaceFillButtonSecondaryDefault,
                shape = ThemeLocals.shapes.current.banner,
            )
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 20.dp,
            )
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(2131231737),
            contentDescription = "consentIcon",
        )

        // weight(1f) gives this column all the width the icons leave, so long strings wrap instead
        // of pushing the close icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // StringResources is called with the current context on each recomposition, and all
            // three lookups pass false as the third argument.
            val consentText = StringResources.getString(
                2132017835,
                LocalContext.current,
                false,
            )
            Text(
                text = consentText,
                color = ThemeLocals.colors.current.textPrimary,
                style = ThemeLocals.typography.current.title,
            )

            val consentLinkText = StringResources.getString(
                2132017833,
                LocalContext.current,
                false,
            )
            Text(
                text = consentLinkText,
                modifier = Modifier.padding(vertical = 8.dp),
                color = ThemeLocals.colors.current.textPrimary,
                style = ThemeLocals.typography.current.body,
            )
            // Only this row triggers onLinkPress; the two texts above it are not clickable.
            ClickableRow(
                title = StringResources.getString(2132017834, LocalContext.current, false),
                onClick = onLinkPress,
            )
        }

        // When showCloseButton is false the image is not composed at all, so onClosePress can
        // never fire and the weighted column takes the freed width.
        if (showCloseButton) {
            // align(Alignment.Top) overrides the row's vertical centring for this icon only and
            // pins it to the top edge.
            Image(
                painter = painterResource(2131231736),
                contentDescription = "closeButton",
                modifier = Modifier
                    .align(Alignment.Top)
                    .clickable(onClick = onClosePress)
            )
        }
    }
}
