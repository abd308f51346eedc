package signup.success

import app.api.mapping.ServiceResult
import app.viewmodel.IoDispatcher
import kotlinx.coroutines.withContext

class SignupSuccessLoadLambda(private val presenter: SignupSuccessPresenter) {

    suspend
    operator
    fun invoke() {
        // Sending is set before the load. Any result other than a loaded member posts
        // ErrorEvent and ends in Failure.
        presenter.updateState(SignupSuccessState.Sending)
        val dependencies = presenter.signupSuccessPresenter
        // Only the load runs on IoDispatcher. States are set in the caller's context.
        val result = withContext(IoDispatcher) { LoyaltyLoadLambda(dependencies)() }
        presenter.updateState(
            if (result is ServiceResult.Response<*>) SignupSuccessState.Success else {
                presenter.postQueuedEvent(SignupSuccessPresenter.ErrorEvent)
                SignupSuccessState.Failure
            },
        )
    }
}
