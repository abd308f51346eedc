/*
 * Models the member's activity feed and the details of a single transaction. Each activity item
 * falls back to UNKNOWN or OTHER enums and to null values where the answer omits them.
 */
package hu.jalbenex.core.data.network.model.loyalty.activity

import hu.jalbenex.core.data.network.model.payment.PaymentStatus
import hu.jalbenex.core.util.analytics.event.RecentActivityDetailsTapEvent.TransactionType
import java.io.Serializable

enum class ActionId { FUELING, SHOPPING, COUPON_REDEEMED, TIER_CHANGED, UNKNOWN }

enum class PaymentType { CARD, CASH, OTHER }

/** How an activity was paid, and the transaction type its details screen shows. */
enum class PaymentMethod(val transactionType: TransactionType) {
    /**
     * Each payment method maps to a TransactionType of the recent-activity details tap event, with
     * UNKNOWN mapped to unknown.
     */
    MOBILE_PAYMENT(TransactionType.mobile), POS(TransactionType.pos), UNKNOWN(TransactionType.unknown)
}

data class ActivityItem(
    val transactionId: String,
    val actionId: ActionId = ActionId.UNKNOWN,
    val title: String? = null,
    val date: Long? = null,
    val points: Int? = null,
    val amount: Long? = null,
    val paymentMethod: PaymentMethod = PaymentMethod.UNKNOWN,
    val paymentType: PaymentType = PaymentType.OTHER,
    val paymentStatus: PaymentStatus = PaymentStatus.UNKNOWN
) : Serializable

data class LoyaltyActivityResponse(val activities: List<ActivityItem> = emptyList()) : Serializable

/**
 * Identified by transactionId, which getTransaction takes as its path parameter; items default to
 * empty.
 */
data class TransactionResponse(
    val transactionId: String,
    val stationName: String? = null,
    val date: Long? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val items: List<String> = emptyList()
) : Serializable
