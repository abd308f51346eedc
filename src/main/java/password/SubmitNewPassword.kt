/*
 * Wraps the already encrypted passwords in a NativePasswordChangeDto and runs a
 * ChangePasswordSuspend call through the password repository.
 */
package password

import app.api.mapping.ChangePasswordSuspend
import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.password.NativePasswordChangeDto

/**
 * Submits the encrypted current and new password to the backend.
 */
internal class SubmitNewPassword(
    private val interactors: ChangePasswordUseCases,
    private val currentPassword: String,
    private val newPassword: String
) {

    /**
     * The same repository is used twice: it runs the call through performServiceCall and is also
     * the target handed to ChangePasswordSuspend.
     */
    suspend operator fun invoke(): ServiceResult<*> {
        return interactors.passwordInteractor.performServiceCall(true,
            ChangePasswordSuspend(
                interactors.passwordInteractor,
                NativePasswordChangeDto(currentPassword = currentPassword, newPassword = newPassword)
            )
        )
    }
}
