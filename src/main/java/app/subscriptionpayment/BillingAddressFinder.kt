/*
 * Selects one address from a billing address response, as a function object that can map a service
 * result.
 */
package app.subscriptionpayment

import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import hu.jalbenex.core.domain.model.BillingAddressData

class BillingAddressFinder(
    val billingAddressId: String?
) : (BillingAddressResponse) -> BillingAddressData? {
    /**
     * Takes the first entry whose id equals billingAddressId. No match or an empty list gives
     * null.
     */
    override fun invoke(response: BillingAddressResponse): BillingAddressData? =
        response.billingAddressList
            .firstOrNull { billingAddressData -> billingAddressData.id == billingAddressId }
}
