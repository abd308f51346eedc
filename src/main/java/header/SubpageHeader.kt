/*
 * Draws a one-row header: a back image, a title that takes the remaining width, and an optional
 * trailing icon.
 */
package header

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import hu.jalbenex.core.R

/**
 * A subpage's header: a back arrow that leaves the screen, or [onBack] when given, and [title];
 * [endIcon] with [onEndIcon] adds an action at the end.
 */
@Composable
fun SubpageHeader(title: String, onBack: (() -> Unit)?, endIcon: Int?, onEndIcon: (() -> Unit)?) {
    // This is null when the composition's context is not a ComponentActivity, and then the default
    // back action does nothing.
    val activity = LocalContext.current as? ComponentActivity
    // Pads 16dp on every side and centres the children vertically.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A tap runs onBack when it is given, because invoke then returns a non-null Unit;
        // otherwise it dispatches back on the activity's OnBackPressedDispatcher.
        Image(
            painterResource(R.drawable.ic_back), "back",
            Modifier.clickable { onBack?.invoke() ?: activity?.onBackPressedDispatcher?.onBackPressed() },
        )
        // weight(1f) gives the title all the width the icons leave, which pushes the end icon to
        // the right edge.
        Text(title, Modifier.weight(1f).padding(horizontal = 16.dp), color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
        // Without endIcon nothing is drawn; with endIcon but no onEndIcon, the icon takes taps and
        // does nothing.
        endIcon?.let { Image(painterResource(it), null, Modifier.clickable { onEndIcon?.invoke() }) }
    }
}
