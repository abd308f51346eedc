package app.activity

import android.view.View
import hu.jalbenex.core.data.network.model.payment.PaymentStatus
import hu.jalbenex.core.util.analytics.event.RecentActivityDetailsTapEvent

/** A tap on an activity's details: its transaction id and type, the tapped view, whether it was a mobile payment, its status. */
typealias RecentActivityTapCallback = (String, RecentActivityDetailsTapEvent.TransactionType, View, Boolean, PaymentStatus) -> Unit
