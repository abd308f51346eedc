package viewstate

/** What the PIN change screen shows. */
sealed interface PinChangeViewState

/** The screen as it opens. */
object Initial : PinChangeViewState

/** The PIN pad, with [messageId] (a string resource) under it, none when null; [clear] says the biometric key was dropped. */
data class ShowError(val messageId: Int?, val clear: Boolean) : PinChangeViewState

/** Nothing to do while a step starts. */
object Idle : PinChangeViewState

/** A PIN is being checked or changed. */
object Busy : PinChangeViewState

/** Biometrics keep the PIN: the prompt gives the old PIN. */
object Ready : PinChangeViewState

/** The new PIN was refused; [messageId] says why. */
data class ShowErrorNumber(val messageId: Int?) : PinChangeViewState

/** The new PIN was typed differently the second time. */
object ShowErrorMismatch : PinChangeViewState

/** The PIN changed: biometrics are to keep the new one. */
object BiometricUpdate : PinChangeViewState
