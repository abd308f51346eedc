/*
 * Unwraps a BaseResponse by casting its payload to OngoingTransactionResponse, so a payload of
 * another type makes the cast throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.OngoingTransactionResponse

internal class OngoingTransactionMapper : (BaseResponse<*>) -> OngoingTransactionResponse {
    override fun invoke(response: BaseResponse<*>): OngoingTransactionResponse = response.response as OngoingTransactionResponse
}
