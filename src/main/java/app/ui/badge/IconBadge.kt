/*
 * Draws a single tinted icon inside a fixed-size, shaped box that can have a shadow. The `enabled`
 * flag chooses between the on and off colours for both the icon and the background.
 */
package app.ui.badge

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import app.theme.LocalColorTokens
import app.theme.LocalShapeTokens
import hu.jalbenex.core.ui.compose.component.common.badge.IconBadgeSize
import app.ui.modifier.dropShadow

@Composable
fun IconBadge(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconColorOn: Color,
    iconColorOff: Color = LocalColorTokens.current.iconDisabled,
    backgroundColorOn: Color,
    backgroundColorOff: Color = LocalColorTokens.current.backgroundDisabled,
    size: IconBadgeSize,
    shape: Shape = LocalShapeTokens.current.badge,
    enabled: Boolean,
    shadow: Boolean = true
) {
    val colorTokens = LocalColorTokens.current
    val iconColor = if (enabled) iconColorOn else iconColorOff
    val backgroundColor = if (enabled) backgroundColorOn else backgroundColorOff

    // The caller's modifier is chained last, after the size, background and padding. It therefore
    // acts on the inset content area rather than the outer box, unlike `Badge`, where it follows
    // only the fixed height.
    Box(
        modifier = (if (shadow) Modifier.dropShadow(shape, colorTokens.shadow) else Modifier)
            .size(size.boxSize)
            .background(color = backgroundColor, shape = shape)
            .padding(size.padding)
            .then(modifier)
    ) {
        // `Box` uses its default top-start alignment here, so the icon sits at the padded corner,
        // and its size comes from the badge size, separately from `boxSize`.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            modifier = Modifier.size(size.iconSize),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}
