/*
 * Signs a member up or in with an identity provider's request and reports the outcome through a
 * loading state and queued UI events. signUp runs signUpIn in the presenter's coroutine. It then
 * either stores the returned token and emits SignedIn, passes the registration data to
 * SignUpSuccessHandler, or passes the errors to SignUpErrorMapper.
 */
package hu.jalbenex.core.ui.authorization.registrationmethod

import androidx.annotation.StringRes
import app.api.mapping.ServiceResult
import app.api.mapping.SessionSaver
import app.auth.IdpSignInDtoFactory
import app.authorization.navigation.AuthorizationInteractorHolder
import app.authorization.navigation.LoadingStartState
import app.authorization.navigation.LoadingState
import app.authorization.navigation.LoadingStopState
import app.authorization.navigation.SignUpErrorMapper
import app.authorization.navigation.SignUpSuccessHandler
import app.authorization.navigation.signUpIn
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInResultDto
import hu.jalbenex.core.data.network.model.auth.LoginResult
import hu.jalbenex.core.data.network.model.auth.RegisterUserDto
import hu.jalbenex.core.ui.authorization.login.storeSession

/**
 * The registration method screen: signs up or in with an identity provider's token. A token from
 * the backend stores the session; registration data that the backend still needs goes on to the
 * registration; errors become alerts.
 */
class RegistrationMethodViewModel(
    private val interactorHolder: AuthorizationInteractorHolder,
    val idpSignInDtoFactory: IdpSignInDtoFactory,
    private val persistentDataSource: PersistentDataSource,
    private val sessionSaver: SessionSaver,
) : BasePresenter<LoadingState>(LoadingStopState) {

    /**
     * The events the screen handles are a string resource, a provider error code for a formatted
     * text, the request for the e-mail form, and a completed sign-in.
     */
    data class ShowError(@StringRes val message: Int) : UiEvent
    data class SocialError(val errorCode: String) : UiEvent
    data class ShowSignUp(val dto: IdpSignUpInDto) : UiEvent
    object SignedIn : UiEvent

    /**
     * Public wrappers over the presenter's updateState and postQueuedEvent, so code outside the
     * class, such as the handlers that receive this view model, can reach them.
     */
    fun setLoadingState(loadingState: LoadingState) = updateState(loadingState)

    fun emitEvent(event: UiEvent) = postQueuedEvent(event)

    fun signUp(dto: IdpSignUpInDto) {
        setLoadingState(LoadingStartState)
        launch {
            // signUpIn returns a suspend function, which is called with this coroutine's scope.
            when (val result = signUpIn(interactorHolder, dto)(this)) {
                is ServiceResult.Response<*> -> {
                    val body = result.body as IdpSignUpInResultDto
                    val token = body.token
                    // With the customer null, storeSession writes the tokens alone and returns
                    // true, so this branch turns on the token alone; the loading state is stopped
                    // here before SignedIn is emitted.
                    if (token != null && persistentDataSource.storeSession(LoginResult(token, null), sessionSaver)) {
                        setLoadingState(LoadingStopState)
                        emitEvent(SignedIn)
                    } else {
                        // When there is no token, a missing registerUserDto becomes an empty
                        // RegisterUserDto for the handler.
                        SignUpSuccessHandler(this@RegistrationMethodViewModel, dto)(body.registerUserDto ?: RegisterUserDto())
                    }
                }
                is ServiceResult.HttpError -> SignUpErrorMapper(this@RegistrationMethodViewModel, dto)(result.errors)
                else -> SignUpErrorMapper(this@RegistrationMethodViewModel, dto)(null)
            }
        }
    }
}
