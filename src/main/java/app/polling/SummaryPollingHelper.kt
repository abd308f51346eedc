package app.polling

import app.api.mapping.FuelingInteractor
import app.api.mapping.ServiceResult
import app.viewmodel.UiEvent
import hu.jalbenex.core.data.network.model.payment.FuelTransactionState
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction
import kotlinx.coroutines.delay

/** The summary's backend access: the ongoing fueling and its state. */
class SummaryPollingHelperPresenter(val fuelingInteractor: FuelingInteractor) {

    /** The contract id of the member's ongoing fueling, or null when there is none or it can't be read. */
    suspend fun ongoingContractId(): String? =
        (fuelingInteractor.fetchOngoingTransaction() as? ServiceResult.Response)?.body?.ongoing?.fuelingId
}

/**
 * Polls the state of a fueling until it is finished, then hands its summary to [onTransaction].
 * A failed call posts [errorEvent]; a fueling still running after [MAX_POLLS] polls posts [timeoutEvent].
 */
class SummaryPollingHelper(
    val presenter: SummaryPollingHelperPresenter,
    private val errorEvent: UiEvent,
    private val timeoutEvent: UiEvent,
    private val postEvent: (UiEvent) -> Unit,
    private val onTransaction: (FuelingTransaction) -> Unit,
) {
    suspend fun poll(contractId: String) {
        val interactor = presenter.fuelingInteractor
        repeat(MAX_POLLS) {
            val state = interactor.fetchFuelTransactionState(contractId, FuelTransactionState.FINISHED)
            if (state !is ServiceResult.Response) return postEvent(errorEvent)
            if (state.body.state == FuelTransactionState.FINISHED || state.body.state == FuelTransactionState.PAID) {
                val summary = interactor.fetchFuelingSummary(contractId)
                return if (summary is ServiceResult.Response) onTransaction(summary.body) else postEvent(errorEvent)
            }
            delay(POLL_INTERVAL_MS)
        }
        postEvent(timeoutEvent)
    }

    companion object {
        const val POLL_INTERVAL_MS = 2_000L
        const val MAX_POLLS = 90
    }
}
