/*
 * A recent-activity details tap, with the transaction type logged by its enum name.
 */
package hu.jalbenex.core.util.analytics.event

class RecentActivityDetailsTapEvent(type: TransactionType) : AnalyticsEvent("recent_activity_details_tap", "transaction_type" to type) {
    enum class TransactionType { mobile, pos, unknown }
}
