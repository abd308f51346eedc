/*
 * Returns a BaseResponse's payload as it is, with no cast.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse

class ResponseUnwrapper : (BaseResponse<*>) -> Any? {
    override operator fun invoke(response: BaseResponse<*>) = response.response
}
