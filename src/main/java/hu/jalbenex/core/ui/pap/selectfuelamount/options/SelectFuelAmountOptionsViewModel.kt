package hu.jalbenex.core.ui.pap.selectfuelamount.options

import app.api.mapping.FuelingInteractor
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.pin.CheckPinHelper
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.pap.PaymentBundle

/**
 * The fuel amount options for the pump of a scanned QR code: the offered amounts, the chosen one,
 * and whether the member has the PIN that paying needs.
 */
class SelectFuelAmountOptionsViewModel(
    val fuelingInteractor: FuelingInteractor,
    val paymentInteractor: PaymentInteractor,
    val checkPinHelper: CheckPinHelper,
) : BasePresenter<SelectFuelAmountOptionsViewModel.OptionsState?>(null) {

    /** The pump's payment bundle and the amounts offered for it, in hundredths. */
    data class OptionsState(val paymentBundle: PaymentBundle, val amounts: List<Long> = emptyList())

    object PinNotSet : UiEvent
    data class PinLoaded(val hasPinResponse: HasPinResponse) : UiEvent

    fun postEvent(event: UiEvent) = postQueuedEvent(event)

    fun load(paymentBundle: PaymentBundle) = launch {
        updateState(OptionsState(paymentBundle))
        val result = fuelingInteractor.fetchFuelingAmounts()
        if (result is ServiceResult.Response) updateState(OptionsState(paymentBundle, result.body.amounts))
    }
}
