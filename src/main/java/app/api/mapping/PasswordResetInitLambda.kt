/*
 * Wraps a password reset init request as a suspend function that, when invoked, sends it through
 * the repository's AccountApi and returns the raw result.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.password.NativePasswordResetInitDto

class PasswordResetInitLambda(
    private val repository: PasswordResetRepository,
    private val request: NativePasswordResetInitDto
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return repository.passwordApi.initPasswordReset(request)
    }

}
