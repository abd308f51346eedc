/*
 * Builds the adapter delegate for UserActivity rows, binding each item into a
 * RecentActivityViewHolder. The tap callback given to createDelegate goes to the holder, and the
 * details button gets a TransactionDetailsClickListener for the current item.
 */
package hu.jalbenex.core.ui.rewards.recentactivity

import app.activity.RecentActivityTapCallback
import app.offers.ui.RecentActivityViewHolder
import app.offers.ui.TransactionDetailsClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.UserActivity
import java.text.DateFormat

/** The recent activity row: title, points, date, amount and payment status, with the details button. */
object RecentActivityDelegateProvider {
    fun createDelegate(onDetailsTap: RecentActivityTapCallback): AdapterDelegate<List<Any>> =
        adapterDelegate<UserActivity, Any>(R.layout.item_recent_activity) {
            val holder = RecentActivityViewHolder(this, onDetailsTap)
            bind {
                holder.titleView.text = item.title.orEmpty()
                // Missing points, dates or amounts leave their field empty. Points are formatted
                // with the recent_activity_points string.
                holder.subtitleView.text = item.points?.let { getString(R.string.recent_activity_points, it) }.orEmpty()
                // The date uses the default locale's default date format.
                holder.dateView.text = item.date?.let { DateFormat.getDateInstance().format(it) }.orEmpty()
                holder.amountView.text = item.amount?.toString().orEmpty()
                // The payment status shows the enum constant's name as it is.
                holder.statusView.text = item.paymentStatus.name
                // The listener is set again on each bind, so a reused row acts on its current
                // item.
                holder.detailsButton.setOnClickListener(TransactionDetailsClickListener(item, holder))
            }
        }
}
