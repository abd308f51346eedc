/*
 * Draws two stacked rounded cards as a decorative coupon-stack backdrop, colored from optional
 * visual attributes. Each color comes from darkenedBackground, which picks the dark or light
 * background string by theme, parses it and darkens it. A missing attribute object or an
 * unparseable color falls back to the theme's stack tokens.
 */
package app.coupon.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.isDarkTheme as isDarkModeEnabled
import app.theme.LocalColorTokens
import app.theme.LocalShapeTokens
import app.ui.modifier.dropShadow
import app.ui.util.parseColorOrNull
import hu.jalbenex.core.data.network.model.VisualAttributes

@Composable
fun VisualAttributesBadge(visualAttributes: VisualAttributes?, modifier: Modifier) {
    // The front card is darkened by 0.05 and the back card by 0.1, so the back one always looks a
    // shade deeper than the front.
    val backgroundColor = visualAttributes.darkenedBackground(isDarkModeEnabled(), 0.05f)
    val gradientColor = visualAttributes.darkenedBackground(isDarkModeEnabled(), 0.1f)
    // The outer box is 10dp taller than either card, which leaves room for the back card's 8dp
    // downward offset and its shadow.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(138.dp)
        .padding(start = 8.dp, end = 13.dp)
    ) {
        // Drawn first, so it sits behind the front card; its 8dp top and side padding leave its
        // lower edge showing below the front card.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                .dropShadow(
                    RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
                    LocalColorTokens.current.shadow,
                    7.dp
                )
                .fillMaxWidth()
                .height(128.dp)
                .background(
                    gradientColor ?: LocalColorTokens.current.couponStackBack,
                    LocalShapeTokens.current.cardShape
                )
        )
        // Drawn last, so it covers the back card apart from the strip left by the back card's
        // padding.
        Box(
            modifier = Modifier
                .dropShadow(
                    RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
                    LocalColorTokens.current.shadow,
                    7.dp
                )
                .fillMaxWidth()
                .height(128.dp)
                .background(
                    backgroundColor ?: LocalColorTokens.current.couponStackFront,
                    LocalShapeTokens.current.cardShape
                )
        )
    }
}

// Darkens the theme-specific background color by subtracting darkValue from each RGB channel.
fun VisualAttributes?.darkenedBackground(isDarkMode: Boolean, darkValue: Float): Color? {
    // Returns null when the receiver is null or its color string does not parse, which makes the
    // caller use the fallback token.
    return this?.let {
        // Each channel is clamped at 0 and alpha is left as it is; for example, with darkValue 0.1
        // a red of 0.5 becomes 0.4 and a red of 0.03 becomes 0.
        parseColorOrNull(if (isDarkMode) it.darkBackgroundColor else it.lightBackgroundColor)?.let { color ->
            color.copy(
                red = (color.red - darkValue).coerceAtLeast(0f),
                green = (color.green - darkValue).coerceAtLeast(0f),
                blue = (color.blue - darkValue).coerceAtLeast(0f)
            )
        }
    }
}
