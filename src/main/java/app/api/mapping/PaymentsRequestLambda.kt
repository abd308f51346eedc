/*
 * Deferred call that wraps a PaymentsRequest in a BaseRequest envelope and posts it through the
 * payment API when invoked.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest

class PaymentsRequestLambda(
    private val repository: PaymentInteractor,
    private val request: PaymentsRequest
) {
    suspend operator fun invoke() = repository.paymentApi.postPayments(BaseRequest(request))
}
