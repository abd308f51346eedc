/*
 * Handles a tap on a recent activity's details. It logs the tap with its transaction type through
 * the fragment's analytics manager. It then navigates from the fragment to the transaction
 * details, passing the id under "transactionId".
 */
package app.rewards

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.PaymentStatus
import hu.jalbenex.core.ui.rewards.recentactivity.RecentActivityFragment
import hu.jalbenex.core.util.analytics.event.RecentActivityDetailsTapEvent

/** A recent activity's details tap: logs it and opens the transaction's details. */
class RecentActivityItemHandler(private val fragment: RecentActivityFragment) :
    (String, RecentActivityDetailsTapEvent.TransactionType, View, Boolean, PaymentStatus) -> Unit {

    override fun invoke(transactionId: String, type: RecentActivityDetailsTapEvent.TransactionType, view: View, mobilePayment: Boolean, status: PaymentStatus) {
        fragment.analyticsManager.logEvent(RecentActivityDetailsTapEvent(type))
        // Navigating by action id needs the fragment's current destination to define
        // action_recentActivity_to_transactionDetails.
        fragment.findNavController().navigate(R.id.action_recentActivity_to_transactionDetails, bundleOf("transactionId" to transactionId))
    }
}
