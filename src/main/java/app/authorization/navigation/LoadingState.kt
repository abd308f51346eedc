package app.authorization.navigation

/** Whether the registration method screen shows its loading view: [LoadingStartState] or [LoadingStopState]. */
sealed class LoadingState
