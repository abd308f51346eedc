package app.api.mapping

import com.adyen.checkout.components.core.StoredPaymentMethod
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.auth.PublicKeyResponse
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard

// type 0 unwraps a public key response, any other type maps stored payment methods to cards.
class StoredCardMapper(val type: Int) : (Any?) -> Any? {

    /**
     * Non-zero types expect a List of StoredPaymentMethod elements, and any other element throws.
     * An empty list maps to an empty list.
     */
    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as BaseResponse<*>).response as PublicKeyResponse?
        else -> (value as List<*>).map { StoredCard.fromStoredPaymentMethod(it as StoredPaymentMethod) }
    }
}
