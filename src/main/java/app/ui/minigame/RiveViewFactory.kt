/*
 * Builds a RiveAnimationView from the named resource and wires it up. A RiveReadyListener reports
 * the first play to onReady, and a RiveEventForwarder passes Rive events to onEvent.
 */
package app.ui.minigame

import android.content.Context
import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.RiveEvent

class RiveViewFactory(
        private val resourceName: String,
        private val onReady: (RiveAnimationView) -> Unit,
        private val riveViewState: MutableState<Boolean>,
        private val onEvent: (RiveEvent) -> Unit) : (Context) -> RiveAnimationView
{
    override fun invoke(context: Context): RiveAnimationView
    {
        val riveView = RiveAnimationView(RiveAnimationView.Builder(context).setResource(resourceName))
        // Here riveViewState is the Boolean pending-ready flag, not a holder for the view.
        riveView.registerListener(RiveReadyListener(onReady, riveView, riveViewState))
        riveView.addEventListener(RiveEventForwarder(onEvent))
        return riveView
    }
}
