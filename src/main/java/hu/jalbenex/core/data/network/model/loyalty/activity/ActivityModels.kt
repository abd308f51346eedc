package hu.jalbenex.core.data.network.model.loyalty.activity

import java.io.Serializable

enum class ActionId { FUELING, SHOPPING, COUPON_REDEEMED, TIER_CHANGED, UNKNOWN }

enum class PaymentType { CARD, CASH, OTHER }

/** How an activity was paid, and the transaction type its details screen shows. */
enum class PaymentMethod(val transactionType: String) {
    MOBILE_PAYMENT("mobile"), POS("pos"), UNKNOWN("unknown")
}

data class ActivityItem(
    val transactionId: String,
    val actionId: ActionId = ActionId.UNKNOWN,
    val title: String? = null,
    val date: Long? = null,
    val points: Int? = null,
    val amount: Long? = null,
    val paymentMethod: PaymentMethod = PaymentMethod.UNKNOWN,
    val paymentType: PaymentType = PaymentType.OTHER
) : Serializable

data class LoyaltyActivityResponse(val activities: List<ActivityItem> = emptyList()) : Serializable

data class TransactionResponse(
    val transactionId: String,
    val stationName: String? = null,
    val date: Long? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val items: List<String> = emptyList()
) : Serializable
