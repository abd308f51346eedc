package app.storyviewer.callbacks

/** Runs [action] when posted. */
class RunnableCallback(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
