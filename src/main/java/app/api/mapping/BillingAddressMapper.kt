package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.auth.LoginResult
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse

// type 0 unwraps a login result, any other type reads the billing address list.
class BillingAddressMapper(val type: Int) : (Any?) -> Any? {

    /**
     * Non-zero types need a BillingAddressResponse, and a null or other value throws
     * ClassCastException.
     */
    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as BaseResponse<*>).response as LoginResult?
        else -> (value as BillingAddressResponse).billingAddressList
    }
}
