package app.analytics

import hu.jalbenex.core.domain.model.Customer

/**
 * Hands the signed-in customer to analytics: the user id (the customer's, else the installation's
 * userId) and the customer's ids and flags as user properties.
 */
fun AnalyticsManager.updateCustomer(customer: Customer, userId: String?) {
    setUserId(null, customer.customerID.ifEmpty { userId.orEmpty() })
    logEvent("update_customer", android.os.Bundle().apply {
        putString("member_id", customer.loyaltyProgramMemberId)
        putBoolean("employee", customer.isEmployee)
        putBoolean("payment_enabled", customer.paymentEnabled)
    })
}
