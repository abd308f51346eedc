/*
 * submit only requests the public key from authorizationInteractor and returns that result.
 */
package app.passwordreset

suspend fun PasswordResetInteractors.submit() = authorizationInteractor.getPublicKey()
