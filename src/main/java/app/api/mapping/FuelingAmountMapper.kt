/*
 * Casts a BaseResponse payload to FuelingAmountResponse, so a payload of another type makes the
 * cast throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.FuelingAmountResponse

class FuelingAmountMapper : (BaseResponse<*>) -> FuelingAmountResponse {
    override fun invoke(response: BaseResponse<*>): FuelingAmountResponse =
        response.response as FuelingAmountResponse
}
