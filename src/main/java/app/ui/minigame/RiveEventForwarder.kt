/*
 * Adapts Rive's event listener interface to a plain function, passing every notified event
 * straight to onEvent.
 */
package app.ui.minigame

import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.RiveEvent

class RiveEventForwarder(private val onEvent: (RiveEvent) -> Unit) : RiveFileController.RiveEventListener
{
    override fun notifyEvent(event: RiveEvent)
    {
        onEvent(event)
    }
}
