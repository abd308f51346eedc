/*
 * Casts a BaseResponse payload to a nullable List, checking only that it is a List.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse

class ResponseListMapper() : (BaseResponse<*>) -> List<Any?>?{

    override fun invoke(response: BaseResponse<*>): List<Any?>? {
        return response.response as List<Any?>?
    }

}
