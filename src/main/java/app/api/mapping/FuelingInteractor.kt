/*
 * Exposes fueling endpoints as suspend calls that return a ServiceResult. Each method follows one
 * path: it sets the shared AppLog.tag and logs a step, runs the fuelingApi call inside
 * performServiceCall with allowLogout = true, then converts the result through map with a mapper
 * made for that response. The API clients are public properties, so the submit lambdas reach
 * fuelingApi through an instance of this class.
 */
package app.api.mapping

import api.FuelingApi
import api.PaymentApi
import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.FuelTransactionState
import hu.jalbenex.core.data.network.model.payment.FuelTransactionStateResponse
import hu.jalbenex.core.data.network.model.payment.FuelingAmountResponse
import hu.jalbenex.core.data.network.model.payment.OngoingTransactionResponse
import hu.jalbenex.core.data.network.model.payment.PostpaidGWRequest
import hu.jalbenex.core.data.network.model.payment.PumpListResponse
import hu.jalbenex.core.data.network.model.payment.PurchaseTransaction
import hu.jalbenex.core.data.network.model.payment.TransactionPostpaidResponse
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction
import logging.AppLog

class FuelingInteractor(
    val paymentApi: PaymentApi,
    val fuelingApi: FuelingApi
) : BaseInteractor() {


    suspend fun fetchFuelingAmounts(): ServiceResult<FuelingAmountResponse> {
        // AppLog.tag is shared state, so every method reassigns it right before logging instead of
        // relying on an earlier value.
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Get fueling amount list")
        // The API call runs as the block given to performServiceCall, and its outcome is then
        // passed through map with a new mapper.
        return performServiceCall(allowLogout = true) {
            fuelingApi.getFuelingAmounts()
        }.map(FuelingAmountMapper())
    }

    suspend fun fetchFuelingSummary(fuelingId: String) : ServiceResult<FuelingTransaction> {
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Get fuel transaction summary")
        return performServiceCall(allowLogout = true) {
            fuelingApi.getFuelingSummary(fuelingId)
        }.map(FuelingTransactionMapper())
    }

    /**
     * Both the fueling id and the requested state go to the endpoint, and the response is
     * converted by its own mapper.
     */
    suspend fun fetchFuelTransactionState(fuelingId: String, state: FuelTransactionState) : ServiceResult<FuelTransactionStateResponse> {
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Get fuel transaction state")
        return performServiceCall(allowLogout = true) {
            fuelingApi.getFuelTransactionState(fuelingId, state)
        }.map(FuelTransactionStateMapper())
    }

    suspend fun fetchPurchaseTransaction(fuelingId: String) : ServiceResult<PurchaseTransaction> {
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Get purchase transaction details")
        return performServiceCall(allowLogout = true) {
            fuelingApi.getPurchaseTransaction(fuelingId)
        }.map(PurchaseTransactionMapper())
    }

    suspend fun startPostpaidTransaction(request: PostpaidGWRequest, fuelingId: String) : ServiceResult<TransactionPostpaidResponse> {
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Start postpaid fueling transaction")
        return performServiceCall(allowLogout = true) {
            // Only the body is wrapped: the request becomes BaseRequest data, while fuelingId goes
            // as a separate argument.
            val requestBase = BaseRequest(data = request)
            fuelingApi.postPostpaidTransaction(requestBase, fuelingId)
        }.map(TransactionPostpaidMapper())
    }

    /**
     * Takes no id, unlike the other fetches, which all need a fuelingId.
     */
    suspend fun fetchOngoingTransaction() : ServiceResult<OngoingTransactionResponse> {
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Get ongoing transaction")
        return performServiceCall(allowLogout = true) {
            fuelingApi.getOngoingTransaction()
        }.map(OngoingTransactionMapper())
    }

    suspend fun fetchPumpList(fuelingId: String, pumpNumber: Int?) : ServiceResult<PumpListResponse> {
        AppLog.tag = "FUELING_INTERACTOR"
        AppLog.log("Get fuel pump list")
        return performServiceCall(allowLogout = true) {
            // pumpNumber is sent as hosePosition; it is nullable and is forwarded unchanged when
            // null.
            fuelingApi.getPumpList(fuelingId = fuelingId, hosePosition = pumpNumber)
        }.map(PumpListMapper())
    }
}
