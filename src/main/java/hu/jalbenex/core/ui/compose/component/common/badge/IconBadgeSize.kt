package hu.jalbenex.core.ui.compose.component.common.badge

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of a square badge that holds one icon. */
enum class IconBadgeSize(val boxSize: Dp, val padding: Dp, val iconSize: Dp) {
    SMALL(20.dp, 2.dp, 16.dp),
    LARGE(28.dp, 4.dp, 20.dp),
}
