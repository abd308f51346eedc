package hu.jalbenex.core.ui.pap.overview

import androidx.navigation.NavDirections
import app.api.mapping.PaymentsRequestWithKeyLambda
import app.api.mapping.ServiceResult
import app.fueling.nav.ActionFuelingOverviewToFuelingInfo
import app.fueling.nav.ActionFuelingOverviewToPaymentAuthFailedDialog
import app.fueling.nav.ActionFuelingOverviewToUnableToReservePump
import app.viewmodel.IoDispatcher
import app.viewmodel.UiEvent
import fueling.LoadingState
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest
import hu.jalbenex.core.domain.model.pap.PaymentBundle
import hu.jalbenex.core.domain.model.pap.fuelinginfo.FuelingInfoData
import hu.jalbenex.core.ui.pap.fuelinginfo.etc.UnableToReservePumpData
import hu.jalbenex.core.ui.pap.selectfuelamount.paymentauthfailed.PaymentAuthFailedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Tells the overview to open the next screen of the payment. */
data class OverviewNavigation(val directions: NavDirections) : UiEvent

/**
 * Pays the bundle's amount with the stored card [cardId], authorised by the PIN's [authorizationCode]:
 * the backend reserves the pump and asks the payment provider. Authorised leads to the fueling info,
 * a pump that can't be reserved (409) and a refused payment (402) to their screens.
 */
suspend fun CoroutineScope.payCoroutine(viewModel: PapOverviewViewModel, bundle: PaymentBundle, cardId: String, authorizationCode: String) {
    val previous = viewModel.state
    viewModel.state = LoadingState
    val amount = bundle.selectedAmount ?: 0L
    val request = PaymentsRequest(
        amount = amount,
        currency = viewModel.context.getString(R.string.currency_code),
        storedPaymentMethodId = cardId,
        shopperReference = viewModel.context.getString(R.string.shopper_reference),
        reference = "${bundle.stationId}/${bundle.pump.pumpNumber}",
    )
    val interactor = viewModel.fuelingOverviewPresenter.paymentInteractor
    val result = withContext(IoDispatcher) {
        interactor.performServiceCall(true) { PaymentsRequestWithKeyLambda(interactor, request, authorizationCode)() }
    }
    viewModel.state = previous
    viewModel.postQueuedEvent(
        when {
            result is ServiceResult.Response -> OverviewNavigation(
                ActionFuelingOverviewToFuelingInfo(FuelingInfoData(bundle.station.name, bundle.pump.pumpNumber, amount))
            )
            result is ServiceResult.HttpError && result.code == 409 ->
                OverviewNavigation(ActionFuelingOverviewToUnableToReservePump(UnableToReservePumpData(bundle.stationId, bundle.pump.pumpNumber)))
            result is ServiceResult.HttpError && result.code == 402 ->
                OverviewNavigation(ActionFuelingOverviewToPaymentAuthFailedDialog(PaymentAuthFailedData(amount)))
            else -> PapOverviewViewModel.ShowErrorEvent
        }
    )
}
