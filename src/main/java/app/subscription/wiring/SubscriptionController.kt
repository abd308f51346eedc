package app.subscription.wiring

import app.api.mapping.PaymentInteractor
import app.api.mapping.SubscriptionInteractor

/** What the subscription screens call the backend through: the member's cards, and the subscription calls. */
class SubscriptionController(
    val paymentInteractor: PaymentInteractor,
    val subscriptionInteractor: SubscriptionInteractor,
)
