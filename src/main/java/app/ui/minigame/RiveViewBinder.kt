/*
 * Stores the ready view in riveViewState so that click and event handlers can fire triggers on it.
 * It then hands onStarted to onReady; the view is already stored when onStarted runs.
 */
package app.ui.minigame

import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView

class RiveViewBinder(private val onReady: (() -> Unit) -> Unit, private val onStarted: () -> Unit, private val riveViewState: MutableState<RiveAnimationView?>) : (RiveAnimationView) -> Unit
{
    override fun invoke(riveView: RiveAnimationView)
    {
        riveViewState.value = riveView
        // The caller receives the round-start action, not the view.
        onReady(onStarted)
    }
}
