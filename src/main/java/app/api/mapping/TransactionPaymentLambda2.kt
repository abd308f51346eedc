/*
 * Posts the stored transaction payment request, wrapped in BaseRequest, along with the session id
 * and locale. It goes through the subscriptionApi of the repository aliased as PaymentRepository
 * and returns the result as Any.
 */
package app.api.mapping

import app.api.mapping.SubscriptionInteractor as PaymentRepository

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.TransactionPaymentRequest

class TransactionPaymentLambda2(
    private val paymentService: PaymentRepository,
    private val request: TransactionPaymentRequest,
    private val sessionId: String,
    private val locale: String

) {
    suspend operator fun invoke(): Any {
        return paymentService.subscriptionApi.postTransactionPayment(BaseRequest(request), sessionId, locale)
    }

}
