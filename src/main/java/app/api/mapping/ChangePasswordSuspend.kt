package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.password.NativePasswordChangeDto

// Suspending call that sends a password change through the repository's API
class ChangePasswordSuspend(
    val repository: PasswordResetRepository,
    val dto: NativePasswordChangeDto
) : suspend () -> retrofit2.Response<BaseResponse<Any>> {
    /**
     * No error handling here, so exceptions from changePassword propagate to the caller.
     */
    override suspend fun invoke(): retrofit2.Response<BaseResponse<Any>> =
        repository.passwordApi.changePassword(dto)
}
