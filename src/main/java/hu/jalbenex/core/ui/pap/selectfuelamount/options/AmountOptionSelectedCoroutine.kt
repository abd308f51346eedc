package hu.jalbenex.core.ui.pap.selectfuelamount.options

import app.api.mapping.ServiceResult
import app.dashboard.DashboardNavAction
import app.dashboard.DashboardPinHandler
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import kotlin.coroutines.Continuation

/**
 * The amount [option] (in forints) was chosen: it goes into [paymentBundle], then the member's PIN
 * is checked, which posts PinLoaded, or PinNotSet when the check fails.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AmountOptionSelectedCoroutine(
    viewModel: SelectFuelAmountOptionsViewModel,
    paymentBundle: PaymentBundle,
    option: String,
    continuation: Continuation<Unit>?,
): suspend () -> Unit = {
    paymentBundle.selectedAmount = option.toLong() * 100
    viewModel.checkPinHelper.checkPin({ result ->
        if (result is ServiceResult.Response) DashboardPinHandler(viewModel, 1)(result.body) else DashboardNavAction(viewModel, 1).invoke()
    }, { viewModel.paymentInteractor.getHasPin(true, null) })
}
