/*
 * Posts the stored payments request, wrapped in BaseRequest, through the paymentApi of the
 * repository imported under the alias PaymentRepository, on each invocation.
 */
package app.api.mapping

import app.api.mapping.SubscriptionInteractor as PaymentRepository

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.PaymentsRequest

class PaymentsRequestLambda2(
    private val paymentService: PaymentRepository,
    private val request: PaymentsRequest

) {
    suspend operator fun invoke(): Any {
        return paymentService.paymentApi.postPayments(BaseRequest(request))
    }

}
