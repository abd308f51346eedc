/*
 * Finishes a password reset in three calls. It fetches the backend's public key, sends the new
 * password encrypted with it along with the token, then logs in with the plain password and stores
 * the session. Any step that fails posts the unknown-error text and stops the rest.
 */
package hu.jalbenex.core.ui.authorization.passwordreset.newpassword

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.ServiceResult
import app.api.mapping.SessionSaver
import app.auth.EncryptionUtil
import app.auth.LanguageManager
import app.passwordreset.PasswordResetInteractors
import app.passwordreset.resetPassword
import app.passwordreset.submit
import app.persistence.PersistentDataSource
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.ui.authorization.login.storeSession

/**
 * Sets the new password with the token that the reset e-mail brought (the password encrypted with
 * the backend's public key), then logs the member in with it.
 */
class NewPasswordViewModel(
    private val interactors: PasswordResetInteractors,
    private val encryptionUtil: EncryptionUtil,
    private val persistentDataSource: PersistentDataSource,
    private val languageManager: LanguageManager,
    private val sessionSaver: SessionSaver,
) : ViewModel() {

    val loggedIn = MutableLiveData(false)
    /** The error text to show, or null. */
    val error = MutableLiveData<Int?>(null)

    /**
     * Posts values rather than setting them, so it can run off the main thread; loggedIn turns
     * true only after all three calls succeed and the session is stored.
     */
    suspend fun submitNewPassword(newPassword: String, email: String, token: String) {
        val key = interactors.submit()
        if (key !is ServiceResult.Response) return error.postValue(R.string.alert_unknown_error)
        // NO_WRAP keeps the Base64 text on one line with no trailing newline; the same string then
        // goes into both of resetPassword's first two arguments.
        val encrypted = Base64.encodeToString(encryptionUtil.encrypt(key.body.publicKey, newPassword), Base64.NO_WRAP)
        if (interactors.resetPassword(encrypted, encrypted, token) !is ServiceResult.Response) return error.postValue(R.string.alert_unknown_error)
        val login = interactors.authorizationInteractor.login(LoginUserNativeRequest(email, newPassword, languageManager.getLanguageCode()))
        if (login is ServiceResult.Response && persistentDataSource.storeSession(login.body, sessionSaver)) loggedIn.postValue(true)
        else error.postValue(R.string.alert_unknown_error)
    }
}
