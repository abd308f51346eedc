/*
 * Holds a payment request and its key; invoking it from a suspend context wraps the request in
 * BaseRequest and submits it, with the key, through repository.fuelingApi.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest

class PaymentSubmitLambda(
    val repository: FuelingInteractor,
    val paymentsRequest: PaymentsRequest,
    val paymentKey: String
) {
    suspend operator fun invoke() =
        repository.fuelingApi.submitPayment(
            BaseRequest(paymentsRequest),
            paymentKey
        )
}
