/*
 * Draws a badge that lays out an optional start icon, optional text and optional end icon in a row
 * on a shaped background, with an optional shadow. The `enabled` flag picks between the on and off
 * colours for the background and the text. It also picks between the given icon tint and the
 * theme's disabled icon colour. The badge size supplies the fixed height and the padding, and
 * through its ordinal it also picks the label typography.
 */
package app.ui.badge

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import hu.jalbenex.core.ui.compose.component.common.badge.BadgeSize
import app.ui.modifier.dropShadow
import app.theme.LocalColorTokens
import app.theme.LocalShapeTokens
import app.theme.LocalTypographyTokens
import androidx.compose.material.Text

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String? = null,
    textColorOn: Color,
    textColorOff: Color = LocalColorTokens.current.textDisabled,
    @DrawableRes startIconRes: Int? = null,
    @DrawableRes endIconRes: Int? = null,
    iconTint: Color = LocalColorTokens.current.iconDefault,
    backgroundColorOn: Color,
    backgroundColorOff: Color = LocalColorTokens.current.backgroundDisabled,
    size: BadgeSize,
    shape: Shape = LocalShapeTokens.current.badge,
    enabled: Boolean,
    shadow: Boolean = true
) {
    // Theme tokens are read once here and used for the disabled icon colour and the shadow colour.
    val colorTokens = LocalColorTokens.current
    val backgroundColor = if (enabled) backgroundColorOn else backgroundColorOff
    // When disabled, `iconTint` is ignored and both icons use the theme's `iconDisabled` colour,
    // whatever tint the caller passed.
    val tintColor = if (enabled) iconTint else colorTokens.iconDisabled
    // text style follows the declaration order of the badge sizes
    val textStyle = when (size.ordinal) {
        // Only the first three declared sizes have a style, so a size with ordinal 3 or higher
        // throws `NoWhenBranchMatchedException` during composition.
        0 -> LocalTypographyTokens.current.labelSmall
        1 -> LocalTypographyTokens.current.labelMedium
        2 -> LocalTypographyTokens.current.labelLarge
        else -> throw NoWhenBranchMatchedException()
    }
    val textColor = if (enabled) textColorOn else textColorOff
    // The height comes from the badge size and the width wraps the content; the caller's modifier
    // is chained after both.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(size.height)
            .then(modifier)
    ) {
        // The modifier order matters: the shadow comes first so it sits under the background, and
        // the padding comes after the background so the coloured shape also covers the padded
        // area.
        Row(
            modifier = (if (shadow) Modifier.dropShadow(shape, colorTokens.shadow) else Modifier)
                .background(color = backgroundColor, shape = shape)
                .padding(horizontal = size.horizontalPadding, vertical = size.verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icons are a fixed 16dp for every badge size, and a null resource id leaves the
            // icon out entirely.
            startIconRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "startDrawable",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(tintColor)
                )
            }
            // With null text the badge shows only icons, and `spacedBy(4.dp)` adds a gap only
            // between the children that are present.
            text?.let {
                Text(text = it, color = textColor, textAlign = TextAlign.Center, style = textStyle)
            }
            endIconRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "endDrawable",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(tintColor)
                )
            }
        }
    }
}
