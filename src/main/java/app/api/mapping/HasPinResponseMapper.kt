/*
 * Casts a BaseResponse payload to HasPinResponse: a null payload gives null, and a payload of
 * another type throws ClassCastException.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse

class HasPinResponseMapper() : (BaseResponse<*>) -> HasPinResponse?{

    override fun invoke(response: BaseResponse<*>): HasPinResponse? {
        return response.response as HasPinResponse?
    }

}
