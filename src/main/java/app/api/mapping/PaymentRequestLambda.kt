/*
 * Holds a payment request; invoking it from a suspend context wraps the request in BaseRequest and
 * sends it through repository.paymentApi.requestPayment.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest

class PaymentRequestLambda(val repository: FuelingInteractor, val paymentsRequest: PaymentsRequest) {

    suspend operator fun invoke() =
        repository.paymentApi.requestPayment(BaseRequest(paymentsRequest))
}
