package hu.jalbenex.core.ui.authorization.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapping.AuthRepository
import app.api.mapping.SessionSaver
import app.api.mapping.ServiceResult
import app.auth.LanguageManager
import app.persistence.PersistentDataSource
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.auth.LoginResult
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest

/** Logs in with e-mail and password and stores the session (tokens and customer) on success. */
class LoginViewModel(
    private val authRepository: AuthRepository,
    private val persistentDataSource: PersistentDataSource,
    private val languageManager: LanguageManager,
    private val sessionSaver: SessionSaver,
) : ViewModel() {

    val loggedIn = MutableLiveData(false)
    /** The error text to show, or null. */
    val error = MutableLiveData<Int?>(null)

    suspend fun login(email: String, password: String) {
        when (val result = authRepository.login(LoginUserNativeRequest(email, password, languageManager.getLanguageCode()))) {
            is ServiceResult.Response -> {
                if (persistentDataSource.storeSession(result.body, sessionSaver)) loggedIn.postValue(true) else error.postValue(R.string.alert_unknown_error)
            }
            is ServiceResult.HttpError -> error.postValue(
                if (result.errors?.any { it.errorCode == "INVALID_CREDENTIALS" } == true) R.string.login_invalid_credentials
                else R.string.alert_unknown_error
            )
            else -> error.postValue(R.string.alert_unknown_error)
        }
    }
}

/**
 * Stores the session of a login or registration: with a customer through SessionSaver, else the
 * tokens alone; false when no token came.
 */
internal fun PersistentDataSource.storeSession(result: LoginResult, sessionSaver: SessionSaver): Boolean {
    val tokens = result.token ?: return false
    if (result.customer != null) sessionSaver.saveSession(tokens, result.customer) else token.write(tokens, false)
    return true
}
