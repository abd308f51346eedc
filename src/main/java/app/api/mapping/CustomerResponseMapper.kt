/*
 * Casts a response's payload to CustomerResponse; a null payload passes through, and any other
 * type throws ClassCastException.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse

class CustomerResponseMapper : (BaseResponse<*>) -> CustomerResponse? {
    override fun invoke(response: BaseResponse<*>): CustomerResponse? =
        response.response as CustomerResponse?
}
