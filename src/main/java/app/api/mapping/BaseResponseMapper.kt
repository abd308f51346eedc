/*
 * Unwraps a BaseResponse, returning its untyped response payload as it is.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse

class BaseResponseMapper() : (BaseResponse<*>) -> Any?{

    override fun invoke(response: BaseResponse<*>): Any? {
        return response.response
    }

}
