package hu.jalbenex.core.ui.compose.component.common.badge

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Badge heights and paddings; Badge picks its text style by this order (small, medium, large). */
enum class BadgeSize(val height: Dp, val horizontalPadding: Dp, val verticalPadding: Dp) {
    SMALL(20.dp, 6.dp, 2.dp),
    MEDIUM(24.dp, 8.dp, 3.dp),
    LARGE(28.dp, 10.dp, 4.dp),
}
