/*
 * A pay-at-pump fueling-method choice. The method, the selection type and the post-payment status
 * are logged by their enum names, and amount and price are logged as the numbers given.
 */
package hu.jalbenex.core.util.analytics.event.payment

import hu.jalbenex.core.util.analytics.AnalyticsEnum
import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

class PapFuelingMethodSelectedEvent(
    method: Method,
    selectionType: SelectionType,
    postPaymentStatus: AnalyticsEnum.PostPaymentStatus,
    amount: Float,
    price: Long,
) : AnalyticsEvent(
    "pap_fueling_method_selected",
    "method" to method,
    "selection_type" to selectionType,
    "post_payment_status" to postPaymentStatus,
    "amount" to amount,
    "price" to price,
) {
    enum class Method { pre_payment }

    enum class SelectionType { automatic }
}
