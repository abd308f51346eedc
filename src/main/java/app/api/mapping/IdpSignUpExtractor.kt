package app.api.mapping

import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInResultDto

// type 0 unwraps a sign-up result, any other type reads the stored payment methods.
class IdpSignUpExtractor(val type: Int) : (Any?) -> Any? {
    /**
     * A value that does not match the cast for its type throws ClassCastException, which includes
     * null for non-zero types.
     */
    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as BaseResponse<*>).response as IdpSignUpInResultDto?
        else -> (value as PaymentMethodsApiResponse).storedPaymentMethods
    }
}
