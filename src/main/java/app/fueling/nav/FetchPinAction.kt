package app.fueling.nav

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.ui.pap.overview.PapOverviewViewModel

/** Asks the backend whether the member has set a PIN. */
class FetchPinAction(private val viewModel: PapOverviewViewModel) : suspend () -> ServiceResult<HasPinResponse> {
    override suspend fun invoke() = viewModel.fuelingOverviewPresenter.paymentInteractor.getHasPin(true, null)
}
