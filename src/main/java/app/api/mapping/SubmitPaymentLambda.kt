/*
 * Captures a payment request, a fueling id and an auth token, then sends them to
 * fuelingApi.submitPayment on invoke.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.TransactionPaymentRequest

class SubmitPaymentLambda(
    private val interactor: FuelingInteractor,
    private val request: TransactionPaymentRequest,
    private val fuelingId: String,
    private val authToken: String
) {
    /**
     * Calls the API directly, without performServiceCall or a mapper, and returns its raw result.
     */
    suspend operator fun invoke() = interactor
        .fuelingApi
        .submitPayment(
            request = BaseRequest(
                data = request
            ),
            fuelingId = fuelingId,
            authToken = authToken
        )
}
