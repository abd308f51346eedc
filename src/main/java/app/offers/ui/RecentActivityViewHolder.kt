/*
 * Holds a recent activity row's views and its details tap callback. All views are looked up once
 * when the holder is built, so binding code only sets their content.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.activity.RecentActivityTapCallback
import hu.jalbenex.core.data.network.model.payment.PaymentStatus
import hu.jalbenex.core.domain.model.UserActivity
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.util.analytics.event.RecentActivityDetailsTapEvent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class RecentActivityViewHolder(delegate: AdapterDelegateViewHolder<UserActivity>,
    onDetailsTap: RecentActivityTapCallback
) : BaseViewHolder<UserActivity>(delegate) {
    /**
     * Exposed as a function of a string, transaction type, view, flag and payment status;
     * RecentActivityTapCallback must be assignable to this type.
     */
    val onDetailsTap: (String, RecentActivityDetailsTapEvent.TransactionType, View, Boolean, PaymentStatus) -> Unit =
        onDetailsTap
    /**
     * Each cast lookup throws during construction if its view is missing or has another type.
     */
    val iconView = delegate.findViewById<View>(2131362088) as ImageView
    val titleView = delegate.findViewById<View>(2131362090) as RemoteTextView
    val subtitleView = delegate.findViewById<View>(2131362089) as TextView
    val dateView = delegate.findViewById<View>(2131362086) as TextView
    val amountView = delegate.findViewById<View>(2131362092) as TextView
    val statusView = delegate.findViewById<View>(2131362091) as TextView
    val statusContainer: View = delegate.findViewById<View>(2131363201)
    val detailsButton: View = delegate.findViewById<View>(2131362968)
}
