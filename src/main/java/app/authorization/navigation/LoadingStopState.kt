/*
 * A stateless singleton LoadingState that the sign-up success and error handlers pass to
 * setLoadingState.
 */
package app.authorization.navigation

object LoadingStopState : LoadingState()
