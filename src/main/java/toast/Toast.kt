/*
 * Shows the toasts of a flow one at a time at the bottom of the screen. ToastHost collects the
 * flow in a LaunchedEffect and stores each ToastConfig in remembered state. It waits, then clears
 * that state, and the text is drawn only while the state is set. The next item is not taken until
 * the wait and the clear have run.
 */
package toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import hu.jalbenex.core.ui.compose.component.common.toast.ToastType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/** A toast's message and kind. */
data class ToastConfig(val messageRes: Int, val type: ToastType)

/** Shows each toast of [toasts] at the bottom for [durationMs] (3 s when 0). */
@Composable
fun ToastHost(toasts: Flow<ToastConfig>, durationMs: Int, modifier: Modifier) {
    /**
     * Null means no toast is shown. remember keeps the value across recompositions, so setting it
     * from the effect redraws the host.
     */
    var shown by remember { mutableStateOf<ToastConfig?>(null) }
    /**
     * Keyed on the flow: passing a different flow object cancels this collection and starts a new
     * one.
     */
    LaunchedEffect(toasts) {
        toasts.collect {
            shown = it
            // A positive value is used as given; 0 or any negative value waits 3000 ms. For
            // example, 1500 waits 1.5 s and -1 waits 3 s.
            delay(if (durationMs > 0) durationMs.toLong() else 3000L)
            shown = null
        }
    }
    shown?.let { toast ->
        Box(Modifier.fillMaxSize().then(modifier), contentAlignment = Alignment.BottomCenter) {
            // ERROR takes the warning colours for both background and text; every other type takes
            // the overlay colours.
            Text(
                stringResource(toast.messageRes),
                Modifier
                    .background(if (toast.type == ToastType.ERROR) AppTheme.colors.warningBackground else AppTheme.colors.overlayBackground, AppTheme.shapes.badge)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = if (toast.type == ToastType.ERROR) AppTheme.colors.warningText else AppTheme.colors.overlayText,
            )
        }
    }
}
