package hu.jalbenex.core.ui.profile.deactivation

import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import app.deactivation.DeactivationDependencies
import app.deactivation.DeactivationStep
import app.deactivation.DeactivationStepOne
import app.deactivation.DeactivationStepTwo
import app.viewmodel.BasePresenter
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.util.analytics.event.SignOutEvent
import retrofit2.Response
import retrofit2.http.DELETE

/** The account deactivation: step one asks, step two runs while the account is deactivated. */
class DeactivationViewModel(
    val dependencies: DeactivationDependencies,
    val analyticsManager: AnalyticsManager,
) : BasePresenter<DeactivationStep>(DeactivationStepOne)

/** The deactivation screen's presenter is its view model. */
typealias ProfileDeactivationPresenter = DeactivationViewModel

/** The backend's account deactivation. */
interface DeactivationApi {
    @DELETE("api/customer/v1/customer")
    suspend fun deactivate(): Response<BaseResponse<Any>>
}

/**
 * Deactivates the member's account; on success the member is signed out and the onboarding opens,
 * as for an account that the backend reports deactivated. A failure goes back to step one.
 */
suspend fun profileDeactivationCoroutine(presenter: ProfileDeactivationPresenter) {
    presenter.updateState(DeactivationStepTwo)
    val interactor = presenter.dependencies.customerInteractor
    val result = interactor.performServiceCall(false) { interactor.retroFit.create(DeactivationApi::class.java).deactivate() }
    if (result is ServiceResult.Response || result is ServiceResult.NoContent) {
        presenter.analyticsManager.logEvent("account_deactivated", null)
        interactor.logOutInteractor.onSignOut(SignOutEvent.Location.deactivated)
        interactor.openOnboarding(false)
    } else {
        presenter.updateState(DeactivationStepOne)
    }
}
