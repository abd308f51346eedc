/*
 * Bundles a stored card, whether an id was present, and load state.
 */
package app.subscriptionpayment

import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard

data class PaymentInfo(
    val hasPaymentMethodId: Boolean,
    val paymentMethod: StoredCard?,
    val isLoaded: Boolean
)
