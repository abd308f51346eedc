/*
 * Stores a signed-in session: it writes the tokens, builds a Customer from the response, reports
 * that customer to analytics with the stored user id, saves it, and may pass the contact key on.
 */
package app.api.mapping

import app.auth.MarketingCloudManager
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.domain.model.Customer
import app.analytics.AnalyticsManager

class SessionSaver(
    private val persistentDataSource: PersistentDataSource,
    private val marketingCloudManager: MarketingCloudManager,
    private val analyticsManager: AnalyticsManager
) : BaseInteractor() {

    fun saveSession(tokens: TokenResponse, customerResponse: CustomerResponse) {
        persistentDataSource.token.write(tokens, false)
        val customer = Customer.fromCustomerResponse(customerResponse)
        // Analytics is updated before the customer is written to persistentDataSource.
        analyticsManager.updateCustomer(customer, persistentDataSource.secureStorage.getUserId())
        persistentDataSource.customer = customer
        // The contact key is only forwarded when this boolean resource is off
        if(!context.resources.getBoolean(2131034134)){
            // A null contactKey sends nothing to the marketing cloud manager.
            customerResponse.contactKey?.let {
                marketingCloudManager.updateContactKey(it)
            }
        }
    }
}
