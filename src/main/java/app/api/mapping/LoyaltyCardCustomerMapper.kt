/*
 * Returns the customer field of a LoyaltyCardChangeResponse as a nullable CustomerResponse, adding
 * no checks or conversion of its own.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardChangeResponse

class LoyaltyCardCustomerMapper() : (LoyaltyCardChangeResponse) -> CustomerResponse?{

    override fun invoke(response: LoyaltyCardChangeResponse): CustomerResponse? {
        return response.customer
    }

}
