package app.ui

/** Tells the listener that the soft keyboard has opened. */
class KeyboardOpened(private val onChange: (Boolean) -> Unit) : Runnable {
    override fun run() = onChange(true)
}

/** Tells the listener that the soft keyboard has closed. */
class KeyboardClosed(private val onChange: (Boolean) -> Unit) : Runnable {
    override fun run() = onChange(false)
}
