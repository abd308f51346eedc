package hu.jalbenex.core.ui.compose.component.common.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Button heights and paddings; Button picks its shape and text style by this order. */
enum class ButtonSizeConfig(val height: Dp, val horizontalPadding: Dp, val verticalPadding: Dp) {
    SMALL(32.dp, 12.dp, 6.dp),
    MEDIUM(44.dp, 16.dp, 10.dp),
    LARGE(52.dp, 20.dp, 12.dp),
}
