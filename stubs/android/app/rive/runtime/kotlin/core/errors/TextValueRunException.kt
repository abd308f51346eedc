// Stand-in for the Rive runtime's error for a text run the file lacks (see RiveAnimationView).
package app.rive.runtime.kotlin.core.errors

class TextValueRunException(message: String) : RuntimeException(message)
