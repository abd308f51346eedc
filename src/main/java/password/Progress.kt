package password

/**
 * Network operation for password change is in progress.
 */
internal object Progress : UiState()
