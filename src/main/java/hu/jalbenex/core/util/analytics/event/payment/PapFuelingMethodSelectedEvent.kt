package hu.jalbenex.core.util.analytics.event.payment

import hu.jalbenex.core.util.analytics.AnalyticsEnum
import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

class PapFuelingMethodSelectedEvent(
    method: Method,
    selectionType: SelectionType,
    postPaymentStatus: AnalyticsEnum.PostPaymentStatus,
) : AnalyticsEvent(
    "pap_fueling_method_selected",
    "method" to method,
    "selection_type" to selectionType,
    "post_payment_status" to postPaymentStatus,
) {
    enum class Method { pre_payment }

    enum class SelectionType { automatic }
}
