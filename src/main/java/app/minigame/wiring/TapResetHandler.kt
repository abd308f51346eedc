/*
 * Layout callback that sets the spacing state to 16 dp when the watched scrollable can scroll in
 * either direction.
 */
package app.minigame.wiring

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TapResetHandler(private val gate: ScrollableState, private val resultState: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Scrollable content gets extra spacing
        if (gate.canScrollForward || gate.canScrollBackward) {
            // This is the only case that writes the state; if neither direction can scroll, the
            // previous value is kept.
            resultState.value = 16.dp
        }
    }
}
