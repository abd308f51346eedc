/*
 * A stateless singleton LoadingState, so every use shares one instance.
 */
package app.authorization.navigation

object LoadingStartState : LoadingState()
