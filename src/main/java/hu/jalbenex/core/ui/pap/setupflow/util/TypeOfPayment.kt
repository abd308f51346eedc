package hu.jalbenex.core.ui.pap.setupflow.util

import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

/** What a payment set-up or PIN flow pays for: fueling at a pump, or a subscription. */
sealed class TypeOfPayment : Serializable {
    data object Fueling : TypeOfPayment()

    data class Subscription(val subscription: SubscriptionItem?) : TypeOfPayment()
}
