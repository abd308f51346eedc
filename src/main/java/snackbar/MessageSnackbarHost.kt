/*
 * Collects string-resource ids from a flow and shows them one after another in a Material 3
 * snackbar host, placed at the bottom of a full-size box.
 */
package snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow

/** Shows each message (a string resource) of [messages] as a snackbar at the bottom, [bottomOffset] dp up. */
@Composable
fun MessageSnackbarHost(messages: Flow<Int>, bottomOffset: Int, modifier: Modifier) {
    // remember keeps one host state across recompositions.
    val state = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Keyed on messages, so a new flow restarts collection; showSnackbar suspends until dismissal,
    // so messages queue in order.
    LaunchedEffect(messages) { messages.collect { state.showSnackbar(context.getString(it)) } }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // For example, bottomOffset 16 lifts the snackbar 16 dp.
        SnackbarHost(state, modifier.padding(bottom = bottomOffset.dp))
    }
}
