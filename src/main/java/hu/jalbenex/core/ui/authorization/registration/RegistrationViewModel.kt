/*
 * Checks the e-mail format and password strength locally, then registers the member and stores the
 * returned session. Outcomes go out through three LiveData values: registered on success, error
 * for texts shown on the form, and failed for connection problems that get the error screen.
 */
package hu.jalbenex.core.ui.authorization.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.AuthRepository
import app.api.mapping.SessionSaver
import app.api.mapping.ServiceResult
import app.auth.EmailValidator
import app.auth.LanguageManager
import app.persistence.PersistentDataSource
import app.util.isStrongPassword
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.auth.RegisterUserNativeRequest
import hu.jalbenex.core.ui.authorization.login.storeSession
import hu.jalbenex.core.ui.errorhandling.ErrorType

/** Registers a member with e-mail and password and stores the new session. */
class RegistrationViewModel(
    private val authRepository: AuthRepository,
    private val persistentDataSource: PersistentDataSource,
    private val languageManager: LanguageManager,
    private val sessionSaver: SessionSaver,
) : ViewModel() {

    val registered = MutableLiveData(false)
    /** The error text to show, or null. */
    val error = MutableLiveData<Int?>(null)
    /** A call that got no answer, for the error screen. */
    val failed = MutableLiveData<ErrorType?>(null)

    suspend fun register(email: String, password: String) {
        // The checks run in order and stop at the first failure, so a bad e-mail hides a weak
        // password until it is fixed; nothing is sent until both pass.
        when {
            !EmailValidator.isValidEmail(email) -> return error.postValue(R.string.email_format_error)
            !password.isStrongPassword() -> return error.postValue(R.string.password_strength_error)
        }
        // For an HTTP error with null errors, the safe call yields null, which is not true, so the
        // generic text is shown; only an EMAIL_TAKEN code gets its own text.
        when (val result = authRepository.register(RegisterUserNativeRequest(email, password, language = languageManager.getLanguageCode()))) {
            is ServiceResult.Response -> {
                // storeSession returns false when the body has no token, which shows the
                // unknown-error text instead.
                if (persistentDataSource.storeSession(result.body, sessionSaver)) registered.postValue(true) else error.postValue(R.string.alert_unknown_error)
            }
            is ServiceResult.HttpError -> error.postValue(
                if (result.errors?.any { it.errorCode == "EMAIL_TAKEN" } == true) R.string.registration_email_taken
                else R.string.alert_unknown_error
            )
            // No-internet and timeout results open the error screen with their own type, while
            // HTTP errors stay on the form.
            ServiceResult.NoInternet -> failed.postValue(ErrorType.NO_INTERNET)
            ServiceResult.ConnectionTimeout -> failed.postValue(ErrorType.CONNECTION_TIMEOUT)
            else -> failed.postValue(ErrorType.UNKNOWN)
        }
    }
}
