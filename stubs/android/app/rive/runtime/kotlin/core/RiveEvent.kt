// Stand-in for the Rive runtime's event and animation handles (see RiveAnimationView).
package app.rive.runtime.kotlin.core

/** An event that the animation reports, by its name in the file. */
class RiveEvent(val name: String)

/** The animation or state machine that plays. */
class PlayableInstance(val name: String)
