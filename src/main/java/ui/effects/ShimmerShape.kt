package ui.effects

import androidx.compose.ui.unit.Dp

/** The outline that a loading shimmer takes. */
sealed class ShimmerShape {
    object Circle : ShimmerShape()
    data class Rounded(val cornerRadius: Dp) : ShimmerShape()
}
