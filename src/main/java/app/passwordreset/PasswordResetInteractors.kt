/*
 * Holds the two repositories that the resetPassword and submit extensions call through.
 */
package app.passwordreset

import app.api.mapping.AuthRepository
import app.api.mapping.PasswordResetRepository

class PasswordResetInteractors(
  val authorizationInteractor: AuthRepository,
  val passwordInteractor: PasswordResetRepository
)
