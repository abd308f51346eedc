package app.subscriptionpayment

import com.adyen.checkout.components.core.StoredPaymentMethod
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard

// kind 0 converts a stored payment method, any other kind is an empty adapter delegate body.
class StoredCardMapper(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * For kind 0, value must be a StoredPaymentMethod. Other kinds ignore value and return Unit.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> StoredCard.Companion.fromStoredPaymentMethod(value as StoredPaymentMethod)
            else -> Unit
        }
}
