/*
 * Listens to Rive playback and calls onReady with the view on a play notification while the shared
 * pendingReady flag is set. The other playback notifications are ignored.
 */
package app.ui.minigame

import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

class RiveReadyListener(
        private val onReady: (RiveAnimationView) -> Unit,
        private val riveView: RiveAnimationView,
        private val pendingReady: MutableState<Boolean>) : RiveFileController.Listener
{
    // Reports readiness only on the first play.
    override fun notifyPlay(animation: PlayableInstance)
    {
        if (pendingReady.value)
        {
            // The flag is cleared before onReady runs, so a play notification raised during that
            // callback does not report readiness again.
            pendingReady.value = false
            onReady(riveView)
        }
    }

    override fun notifyStateChanged(stateMachineName: String, stateName: String)
    {
    }

    override fun notifyLoop(animation: PlayableInstance)
    {
    }

    override fun notifyPause(animation: PlayableInstance)
    {
    }

    override fun notifyStop(animation: PlayableInstance)
    {
    }
}
