/*
 * Bundles the auth repository, used to fetch the public key, and the password repository, used for
 * submission.
 */
package password

import app.api.mapping.AuthRepository
import app.api.mapping.PasswordResetRepository

class ChangePasswordUseCases(
    val authorizationInteractor: AuthRepository,
    val passwordInteractor: PasswordResetRepository
)
