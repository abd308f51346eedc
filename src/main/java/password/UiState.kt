package password

/** The change-password screen's state: [Idle] or [Progress] while a request runs. */
sealed class UiState

/** Nothing is being sent. */
internal object Idle : UiState()
