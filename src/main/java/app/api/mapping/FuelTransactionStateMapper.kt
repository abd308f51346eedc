/*
 * Unwraps a BaseResponse by casting its payload to FuelTransactionStateResponse, so a payload of
 * any other type makes the cast throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.FuelTransactionStateResponse

class FuelTransactionStateMapper : (BaseResponse<*>) -> FuelTransactionStateResponse {
    override fun invoke(response: BaseResponse<*>): FuelTransactionStateResponse =
        response.response as FuelTransactionStateResponse
}
