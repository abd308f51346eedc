package app.main.callbacks

/** A host screen that shows or hides the debug console button. */
interface ConsoleToggleHandler {
    fun toggleConsole()
}
