/*
 * Builds a composed modifier that dims the content and paints a theme-grey placeholder shape
 * behind it.
 */
package shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import app.theme.AppTheme
import ui.effects.ShimmerShape

/** Covers the content with a faded placeholder of [shimmerShape] while it loads. */
fun Modifier.shimmer(shimmerShape: ShimmerShape): Modifier = composed {
    // The when has no else, so a new ShimmerShape kind needs its own branch here.
    val shape = when (shimmerShape) {
        ShimmerShape.Circle -> CircleShape
        is ShimmerShape.Rounded -> RoundedCornerShape(shimmerShape.cornerRadius)
    }
    // alpha comes first, so the 0.6 opacity covers the grey background as well as the content.
    alpha(0.6f).background(AppTheme.colors.gray100, shape)
}
