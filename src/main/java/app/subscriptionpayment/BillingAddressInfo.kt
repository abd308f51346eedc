/*
 * Bundles a billing address, whether an id was present, and load state.
 */
package app.subscriptionpayment

import hu.jalbenex.core.domain.model.BillingAddressData

data class BillingAddressInfo(
    val hasBillingAddressId: Boolean,
    val billingAddressData: BillingAddressData?,
    val isLoaded: Boolean
)
