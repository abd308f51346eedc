/*
 * Wraps an AuthRepository so sign-up code can reach it through one holder.
 */
package app.authorization.navigation

import app.api.mapping.AuthRepository

class AuthorizationInteractorHolder(val authorizationInteractor: AuthRepository)
