/*
 * Shows a link-styled title followed by a trailing icon, both tinted with the theme's link color,
 * in a row that calls onClick when tapped.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun ClickableRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_right_small,
) {
    // Clickable comes before the caller's modifier, so any padding the caller adds stays inside
    // the tappable area.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = AppTheme.colors.text_link, style = AppTheme.typography.link)
        // The icon defaults to a small right arrow, and any drawable passed in is tinted the same
        // way. Its content description is fixed whatever the icon is.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "rightArrowIcon",
            modifier = Modifier.padding(horizontal = 4.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.text_link),
        )
    }
}
