/*
 * Defines the app's component shapes, which composables get through LocalAppShapes.
 */
package designsystem

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shapes of the components. */
class ShapeTokens {
    val button: Shape = CircleShape
    val buttonShape: Shape = RoundedCornerShape(12.dp)
    val buttonDefault: Shape = RoundedCornerShape(8.dp)
    val buttonLarge: Shape = RoundedCornerShape(12.dp)
    val badge: Shape = RoundedCornerShape(6.dp)
    /**
     * badgeShape and cardShape are the same objects as badge and card, so they are two names for
     * one shape.
     */
    val badgeShape: Shape = badge
    val card: Shape = RoundedCornerShape(16.dp)
    val cardShape: Shape = card
    /**
     * Only the top corners are rounded, matching the card's 16 dp corners along its top edge.
     */
    val cardImage: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val banner: Shape = RoundedCornerShape(12.dp)
}

val LocalAppShapes = staticCompositionLocalOf { ShapeTokens() }
