package app.auth

/**
 * Result of a token refresh that failed because the session is unauthorized.
 */
internal object TokenRefreshUnauthorized : RefreshResult()
