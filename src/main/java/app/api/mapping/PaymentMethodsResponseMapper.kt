/*
 * Casts a BaseResponse payload to the Adyen PaymentMethodsApiResponse: a null payload gives null,
 * while a payload of any other type throws ClassCastException.
 */
package app.api.mapping

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import hu.jalbenex.core.data.network.model.BaseResponse

class PaymentMethodsResponseMapper() : (BaseResponse<*>) -> PaymentMethodsApiResponse?{

    override fun invoke(response: BaseResponse<*>): PaymentMethodsApiResponse? {
        return response.response as PaymentMethodsApiResponse?
    }

}
