package app.storyviewer.callbacks

/** Runs a story viewer's animation-end callback when posted. */
class ViewerAnimationRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
