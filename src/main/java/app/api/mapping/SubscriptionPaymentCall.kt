/*
 * Packages a subscription payment request and its payment token as a parameterless suspend
 * function that sends both through the interactor's subscriptionApi and returns the untyped
 * result.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.SubscriptionPaymentRequest

class SubscriptionPaymentCall(
    val interactor: SubscriptionInteractor,
    val request: SubscriptionPaymentRequest,
    val paymentToken: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return interactor.subscriptionApi.paySubscription(BaseRequest(request), paymentToken)
    }
}
