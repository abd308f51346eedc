package hu.jalbenex.core.controller.main

import app.api.mapping.CustomerInteractor
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.EmployeeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import mainscreen.ThemeState
import mainscreen.ViewState

/**
 * The main screen's model: reloads the member when the screen starts and tells the screen when a
 * consent must be given again or the employee benefits are to be shown.
 */
class MainViewModel(
    val persistentDataSource: PersistentDataSource,
    private val customerInteractor: CustomerInteractor,
) : BasePresenter<ViewState>(ThemeState(R.color.main_accent)) {

    /** The latest background refresh; a new one cancels it. */
    var refreshJob: Job? = null

    class ReconsentEvent(val consentList: List<ConsentType>) : UiEvent
    object CouponsShownEvent : UiEvent
    object EmployeeBenefitEvent : UiEvent
    class LoadingEvent(val visible: Boolean) : UiEvent
    /** The notification permission was granted: the request that asked for it ends. */
    object PermissionGrantedEvent : UiEvent

    fun onScreenStarted() {
        state = ThemeState(R.color.main_accent)
    }

    /** Loads the member from the backend; consents never answered are asked for again. */
    suspend fun loadOnStart() {
        postQueuedEvent(LoadingEvent(true))
        val result = customerInteractor.getCustomer(forceRefresh = true)
        postQueuedEvent(LoadingEvent(false))
        val customer = (result as? ServiceResult.Response)?.body ?: return
        val answered = customer.consents.orEmpty().mapNotNull(ConsentType::fromConsent)
        val missing = listOf(ConsentType.PARTNER_OFFERS_CONSENT, ConsentType.PERSONAL_OFFERS_CONSENT) - answered.toSet()
        if (missing.isNotEmpty()) postQueuedEvent(ReconsentEvent(missing))
        if (customer.employeeStatus == EmployeeStatus.EMPLOYEE) postQueuedEvent(EmployeeBenefitEvent)
        postQueuedEvent(CouponsShownEvent)
    }
}

/** Runs once the member grants the notification permission. */
class PermissionGrantedBlock(private val viewModel: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.postQueuedEvent(MainViewModel.PermissionGrantedEvent)
}

/** Runs after the loyalty card closes: the member's data is loaded again. */
class LoyaltyResultBlock(private val viewModel: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadOnStart()
}
