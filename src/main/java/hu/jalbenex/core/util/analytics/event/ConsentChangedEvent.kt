/*
 * A consent-change analytics event with the location, the customer id and the new value. It is
 * built only through Factory.create, which passes a null id when there is no customer.
 */
package hu.jalbenex.core.util.analytics.event

import hu.jalbenex.core.domain.model.Customer

class ConsentChangedEvent private constructor(location: Location, customerId: String?, value: Boolean) :
    AnalyticsEvent("consent_changed", "location" to location, "customer_id" to customerId, "value" to value) {
    enum class Location { partner_offers }

    object Factory {
        fun create(location: Location, customer: Customer?, value: Boolean) =
            ConsentChangedEvent(location, customer?.customerID, value)
    }
}
