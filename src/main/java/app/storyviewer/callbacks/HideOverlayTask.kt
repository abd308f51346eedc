package app.storyviewer.callbacks

/** Runs a story page's overlay-hiding callback when posted. */
class HideOverlayTask(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
