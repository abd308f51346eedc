/*
 * Unwraps a BaseResponse by casting its payload to TransactionPostpaidResponse, so a payload of
 * another type makes the cast throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.TransactionPostpaidResponse

internal class TransactionPostpaidMapper : (BaseResponse<*>) -> TransactionPostpaidResponse {
    override fun invoke(response: BaseResponse<*>): TransactionPostpaidResponse = response.response as TransactionPostpaidResponse
}
