package app.storyviewer.callbacks

/** Runs [action] when posted. */
class RunnableAction(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
