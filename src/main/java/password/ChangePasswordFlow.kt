/*
 * Runs one password change. It shows Progress, fetches a public key on the IO dispatcher, encrypts
 * both passwords with that key and submits them. On success it logs an analytics event and queues
 * PasswordChanged. Each failure path resets the state to Idle and queues InvalidCredentials or
 * ChangeFailed. The presenter supplies the use cases, the encryption helper and analytics, and
 * receives every state update and event.
 */
package password

import android.util.Base64
import app.api.mapping.ServiceResult
import app.viewmodel.IoDispatcher
import kotlinx.coroutines.withContext
import password.ChangePasswordPresenter.ChangeFailed
import password.ChangePasswordPresenter.InvalidCredentials
import password.ChangePasswordPresenter.PasswordChanged

internal class ChangePasswordFlow(
    private val presenter: ChangePasswordPresenter,
    private val oldPassword: String,
    private val newPassword: String
) {

    suspend operator fun invoke() {
        // Progress is set before any network work, and each failure branch below replaces it with
        // Idle.
        presenter.updateState(Progress)
        val fetchPublicKey = withContext(IoDispatcher) {
            FetchPublicKey(presenter.changePasswordPresenter).invoke()
        }

        // Any result other than a Response ends the flow with ChangeFailed, and the new password
        // is never submitted.
        if (fetchPublicKey is ServiceResult.Response) {
            val publicKey = fetchPublicKey.body.publicKey
            // Encryption runs on the caller's context, between the two IO calls.
            val oldPasswordEncrypted = encryptPassword(publicKey, oldPassword)
            val newPasswordEncrypted = encryptPassword(publicKey, newPassword)
            val newPasswordResult = withContext(IoDispatcher) {
                SubmitNewPassword(
                    presenter.changePasswordPresenter,
                    oldPasswordEncrypted,
                    newPasswordEncrypted
                ).invoke()
            }

            when (newPasswordResult) {
                is ServiceResult.Response -> {
                    // This branch does not reset the state to Idle: Progress stays set and only
                    // PasswordChanged is queued.
                    presenter.analyticsManager.logEvent("password_changed", null)
                    presenter.postQueuedEvent(PasswordChanged)
                }
                is ServiceResult.HttpError -> {
                    val errors = newPasswordResult.errors
                    presenter.updateState(Idle)
                    // With no error list, a generic failure is reported.
                    if (errors == null) {
                        presenter.postQueuedEvent(ChangeFailed)
                    } else {
                        // An INVALID_CREDENTIALS entry anywhere in the list wins over any other
                        // errors.
                        if (errors.any { it.errorCode == "INVALID_CREDENTIALS" }) {
                            presenter.postQueuedEvent(InvalidCredentials)
                        } else {
                            presenter.postQueuedEvent(ChangeFailed)
                        }
                    }
                }
                else -> {
                    presenter.updateState(Idle)
                    presenter.postQueuedEvent(ChangeFailed)
                }
            }
        } else {
            presenter.updateState(Idle)
            presenter.postQueuedEvent(ChangeFailed)
        }
    }

    /**
     * Encrypts with the fetched key, then Base64-encodes with NO_WRAP, so the result is a
     * single-line string.
     */
    private fun encryptPassword(publicKey: String, password: String): String {
        return Base64.encodeToString(
            presenter.encryptionUtil.encrypt(
                publicKey,
                password
            ), Base64.NO_WRAP
        )
    }
}
