/*
 * Composable neutral icon button whose press handler is an ActivityIconButtonClick wrapping the
 * current context as a ComponentActivity, or null for any other context.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import hu.jalbenex.core.ui.compose.component.common.button.IconButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.IconButtonType

@Composable
fun ActivityIconButton(modifier: Modifier = Modifier, config: IconButtonSizeConfig = IconButtonSizeConfig.SMALL) {
    // The click action is only available when the hosting context is the expected activity type
    val activity = LocalContext.current as? ComponentActivity
    // Keyed on activity, so the click object is rebuilt only when the host activity changes, not
    // on every recomposition.
    val onClick = remember(activity) { ActivityIconButtonClick(activity) }
    IconButton(
        iconRes = 2131231728,
        modifier = modifier,
        config = config,
        type = IconButtonType.NEUTRAL,
        onPress = onClick
    )
}
