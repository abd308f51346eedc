/*
 * Request bodies that change one subscription by its id: a modification, a new billing address id
 * or a new payment method id.
 */
package hu.jalbenex.core.data.network.model.subscription

data class SubscriptionModificationRequest(val subscriptionId: String, val modification: String)

data class UpdateSubscriptionBillingAddressRequest(val subscriptionId: String, val billingAddressId: String)

data class UpdateSubscriptionPaymentMethodRequest(val subscriptionId: String, val paymentMethodId: String)
