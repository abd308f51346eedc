/*
 * Casts a BaseResponse payload to PurchaseTransaction, so a payload of another type makes the cast
 * throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.PurchaseTransaction

class PurchaseTransactionMapper : (BaseResponse<*>) -> PurchaseTransaction {
    override fun invoke(response: BaseResponse<*>): PurchaseTransaction =
        response.response as PurchaseTransaction
}
