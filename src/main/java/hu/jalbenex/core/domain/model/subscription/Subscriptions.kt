@file:JvmName("SubscriptionItemKt")
package hu.jalbenex.core.domain.model.subscription

import analytics.OfferEvent
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import java.io.Serializable

enum class SubscriptionInstanceStatus { ACTIVE, PENDING, CANCELLED, EXPIRED, UNKNOWN }

/** The member's own instance of a subscription. */
data class SubscriptionInstance(
    val id: String,
    val status: SubscriptionInstanceStatus = SubscriptionInstanceStatus.UNKNOWN,
    val validTo: Long? = null,
    val redeemItems: List<Any>? = null,
    val displaySubscriptionPendingBanner: Boolean = false,
    val billingAddressId: String? = null,
    val paymentMethodId: String? = null
) : Serializable

/** A subscription offer, with the member's instance once subscribed. */
data class SubscriptionItem(
    val id: String,
    val title: String,
    val imagePrimary: String? = null,
    val price: Long = 0,
    val discountedPrice: Long? = null,
    val currency: String? = null,
    val reusability: Int? = null,
    val subscriptionInstance: SubscriptionInstance? = null
) : Serializable {
    /** The analytics event of this subscription coming into view at [position] of a list at [location]. */
    fun getOfferVisibleEvent(location: BaseOfferEvent.Location, position: Int) =
        OfferEvent(BaseOfferEvent.OfferType.subscription, title, id, location, position, false)
}

/** The subscriptions the member holds. */
fun List<SubscriptionItem>?.filterMySubscriptions(): List<SubscriptionItem>? =
    this?.filter { it.subscriptionInstance != null }

/** The subscriptions the member can still subscribe to. */
fun List<SubscriptionItem>?.filterNotYetSubscribed(): List<SubscriptionItem>? =
    this?.filter { it.subscriptionInstance == null }
