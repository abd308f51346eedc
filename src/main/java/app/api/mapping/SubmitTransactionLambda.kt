/*
 * Captures a payment request, a fueling id and an auth token, then sends them to
 * fuelingApi.submitTransaction on invoke.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.TransactionPaymentRequest

class SubmitTransactionLambda(
    private val interactor: FuelingInteractor,
    private val request: TransactionPaymentRequest,
    private val fuelingId: String,
    private val authToken: String
) {
    /**
     * Has the same shape as SubmitPaymentLambda but targets submitTransaction: the request is
     * wrapped as BaseRequest data and the raw result is returned.
     */
    suspend operator fun invoke() = interactor
        .fuelingApi
        .submitTransaction(
            request = BaseRequest(
                data = request
            ),
            fuelingId = fuelingId,
            authToken = authToken
        )
}
