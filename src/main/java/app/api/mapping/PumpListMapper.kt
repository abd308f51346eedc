/*
 * Casts a BaseResponse payload to PumpListResponse, so a payload of another type makes the cast
 * throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.PumpListResponse

class PumpListMapper : (BaseResponse<*>) -> PumpListResponse {
    override fun invoke(response: BaseResponse<*>): PumpListResponse =
        response.response as PumpListResponse
}
