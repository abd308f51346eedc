/*
 * Holds one PaymentMethodsRequest and, when invoked, suspends while the owner's payment interactor
 * fetches payment methods for it.
 */
package app.fueling.nav

import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest

class PaymentMethodsRequestCoroutine(
    private val owner: PapOverviewRepository,
    private val request: PaymentMethodsRequest
) {
    suspend operator fun invoke() = owner.paymentInteractor.getPaymentMethods(request)
}
