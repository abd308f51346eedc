package hu.jalbenex.core.data.network.model.payment

import com.adyen.checkout.components.core.Amount

/** Asks for the payment methods and stored cards that may pay [amount]. */
data class PaymentMethodsRequest(
    val merchantAccount: String? = null,
    val amount: Amount? = null,
    val countryCode: String? = null,
    val currency: String? = null,
    val shopperReference: String? = null,
    val storedOnly: Boolean = false
)
