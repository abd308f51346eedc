/*
 * Stateless UiState singleton emitted when the rewards load does not return a Response.
 */
package app.challenges.completed

public object LoadingState : UiState()
