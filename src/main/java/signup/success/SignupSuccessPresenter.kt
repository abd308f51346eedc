/*
 * Starts in Initial, holds the loyalty dependencies, and defines ErrorEvent, which
 * SignupSuccessLoadLambda posts when the member load fails.
 */
package signup.success

import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent

class SignupSuccessPresenter(
    val signupSuccessPresenter: SignupSuccessDependencies,
) : BasePresenter<SignupSuccessState>(SignupSuccessState.Initial) {

    object ErrorEvent : UiEvent
}
