package callbacks

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.ui.pap.overview.PapOverviewViewModel

/** Hands the answer of a has-PIN check to the fueling overview ([kind] 1), or its error. */
class PinCheckCallback(private val viewModel: PapOverviewViewModel, private val kind: Int) : (ServiceResult<HasPinResponse>) -> Unit {
    override fun invoke(result: ServiceResult<HasPinResponse>) = viewModel.postQueuedEvent(
        if (result is ServiceResult.Response) PapOverviewViewModel.OnHasPinResult(result.body) else PapOverviewViewModel.ShowErrorEvent
    )
}
