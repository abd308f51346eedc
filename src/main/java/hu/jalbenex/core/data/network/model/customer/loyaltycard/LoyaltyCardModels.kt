/*
 * Sends a loyalty card number and reads back the updated customer and the card's status, both
 * nullable.
 */
package hu.jalbenex.core.data.network.model.customer.loyaltycard

import hu.jalbenex.core.data.network.model.customer.CustomerResponse

enum class LoyaltyCardStatus { ACTIVE, INACTIVE, UNKNOWN }

data class LoyaltyCardRequest(val cardNumber: String)

data class LoyaltyCardChangeResponse(val customer: CustomerResponse?, val status: LoyaltyCardStatus? = null)
