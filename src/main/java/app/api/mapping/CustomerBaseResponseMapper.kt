/*
 * Casts a BaseResponse payload to CustomerResponse: a null payload yields null, and a payload of
 * any other type throws ClassCastException.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse

class CustomerBaseResponseMapper() : (BaseResponse<*>) -> CustomerResponse? {

    override fun invoke(baseResponse: BaseResponse<*>): CustomerResponse? {
        return baseResponse.response as CustomerResponse?
    }

}
