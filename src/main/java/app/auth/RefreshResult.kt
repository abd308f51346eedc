package app.auth

/** Outcome of a token refresh: PrimarySetting (refreshed), TokenRefreshUnauthorized or TokenRefreshFailed. */
abstract class RefreshResult

/** The refresh failed after all its retries. */
object TokenRefreshFailed : RefreshResult()
