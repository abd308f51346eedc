package hu.jalbenex.core.ui.compose.component.common.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of an icon button and the padding around its 24dp icon. */
enum class IconButtonSizeConfig(val size: Dp, val padding: Dp) {
    SMALL(40.dp, 8.dp),
}
