/*
 * Holds a transaction payment request with its transaction id and merchant reference. Invoking it
 * from a suspend context wraps the request in BaseRequest and passes all three, in that order, to
 * repository.fuelingApi.submitTransaction.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.payment.TransactionPaymentRequest

class TransactionPaymentLambda(
    val repository: FuelingInteractor,
    val transactionRequest: TransactionPaymentRequest,
    val transactionId: String,
    val merchantReference: String
) {

    suspend operator fun invoke() =
        repository.fuelingApi.submitTransaction(
            BaseRequest(transactionRequest),
            transactionId,
            merchantReference
        )
}
