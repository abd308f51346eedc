package hu.jalbenex.core.ui.authorization.passwordreset.newpassword

import kotlinx.coroutines.CoroutineScope

/** The new-password form's request, run in the view model's scope; completion is always null. */
class SubmitNewPasswordRequest(
    private val viewModel: NewPasswordViewModel,
    private val newPassword: String,
    private val email: String,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitNewPassword(newPassword, email, token)
}
