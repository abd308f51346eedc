package app.payment.methods

import com.adyen.checkout.components.core.StoredPaymentMethod

/** The stored cards with the default card [defaultCardId] first, the others in their order. */
fun arrangeStoredPaymentMethods(defaultCardId: String, methods: List<StoredPaymentMethod>): List<StoredPaymentMethod> =
    methods.sortedByDescending { it.id.equals(defaultCardId, ignoreCase = true) }
