/*
 * Works like PaymentsRequestLambda, but also passes a fixed key string next to the
 * BaseRequest-wrapped request to the keyed payments endpoint.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest

class PaymentsRequestWithKeyLambda(
    private val repository: PaymentInteractor,
    private val request: PaymentsRequest,
    private val key: String
) {
    suspend operator fun invoke() = repository.paymentApi.postPaymentsWithKey(
        BaseRequest(request), key
    )
}
