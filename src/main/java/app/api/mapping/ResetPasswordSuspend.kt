package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.password.NativePasswordResetDto

// Suspending call that sends a password reset through the repository's API
class ResetPasswordSuspend(
    val repository: PasswordResetRepository,
    val dto: NativePasswordResetDto
) : suspend () -> retrofit2.Response<BaseResponse<Any>> {
    /**
     * No error handling here, so exceptions from resetPassword propagate to the caller.
     */
    override suspend fun invoke(): retrofit2.Response<BaseResponse<Any>> =
        repository.passwordApi.resetPassword(dto)
}
