// Stand-in for the Rive runtime's listener interfaces (see RiveAnimationView).
package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.PlayableInstance
import app.rive.runtime.kotlin.core.RiveEvent

class RiveFileController {
    interface Listener {
        fun notifyPlay(animation: PlayableInstance)
        fun notifyPause(animation: PlayableInstance)
        fun notifyStop(animation: PlayableInstance)
        fun notifyLoop(animation: PlayableInstance)
        fun notifyStateChanged(stateMachineName: String, stateName: String)
    }

    interface RiveEventListener {
        fun notifyEvent(event: RiveEvent)
    }
}

/** A saved playing state of a controller. */
class ControllerState
