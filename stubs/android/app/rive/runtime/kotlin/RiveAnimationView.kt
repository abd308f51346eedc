// Stand-in for the Rive Android runtime (app.rive), which the registry does not serve. Rive is a
// renderer, so nothing is drawn: the view reports that its animation plays once it is attached,
// keeps the state-machine inputs and text runs it is given, and hands events to its listeners, so
// the minigame code can run its rounds. A test drives the animation's events with notifyEvent.
package app.rive.runtime.kotlin

import android.content.Context
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import app.rive.runtime.kotlin.core.RiveEvent

class RiveAnimationView(builder: Builder) : View(builder.context) {

    class Builder(val context: Context) {
        var resourceName: String? = null
            private set

        fun setResource(name: String) = apply { resourceName = name }
    }

    val resourceName: String? = builder.resourceName
    private val listeners = mutableListOf<RiveFileController.Listener>()
    private val eventListeners = mutableListOf<RiveFileController.RiveEventListener>()

    /** The state-machine inputs as they were last set or fired, by "machine/input". */
    val inputs = linkedMapOf<String, Any>()

    /** The triggers fired, in order. */
    val firedTriggers = mutableListOf<String>()

    /** The text runs as they were last set. */
    val textRuns = linkedMapOf<String, String>()

    fun registerListener(listener: RiveFileController.Listener) {
        listeners += listener
    }

    fun addEventListener(listener: RiveFileController.RiveEventListener) {
        eventListeners += listener
    }

    fun setBooleanState(stateMachineName: String, inputName: String, value: Boolean) {
        inputs["$stateMachineName/$inputName"] = value
    }

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        inputs["$stateMachineName/$inputName"] = value
    }

    fun setTextRunValue(textRunName: String, textValue: String) {
        textRuns[textRunName] = textValue
    }

    fun fireState(stateMachineName: String, inputName: String) {
        firedTriggers += inputName
        inputs["$stateMachineName/$inputName"] = true
    }

    /** An event of the animation, as the file would report it. */
    fun notifyEvent(name: String) {
        val event = RiveEvent(name)
        eventListeners.toList().forEach { it.notifyEvent(event) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val playing = PlayableInstance(resourceName.orEmpty())
        listeners.toList().forEach { it.notifyPlay(playing) }
    }
}
