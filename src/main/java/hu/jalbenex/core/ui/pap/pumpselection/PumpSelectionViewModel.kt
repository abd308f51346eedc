package hu.jalbenex.core.ui.pap.pumpselection

import app.api.mapping.FuelingInteractor
import app.api.mapping.ServiceResult
import app.viewmodel.BasePresenter
import hu.jalbenex.core.data.network.model.payment.PumpListResponse

/** Loads the pumps of a pay-at-pump station; the state is null while loading or after a failure. */
class PumpSelectionViewModel(private val fuelingInteractor: FuelingInteractor) : BasePresenter<PumpListResponse?>(null) {

    fun load(stationId: String) = launch {
        updateState((fuelingInteractor.fetchPumpList(stationId, null) as? ServiceResult.Response)?.body)
    }
}
