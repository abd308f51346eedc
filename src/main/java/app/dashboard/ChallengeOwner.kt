package app.dashboard

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R

/** Directions from the home tab to the "Rate My Shopping" dialog about the transaction [transactionId]. */
data class ChallengeOwner(val transactionId: String) : NavDirections {
    override val actionId = R.id.action_dashboard_to_rate_my_shopping
    override val arguments: Bundle get() = bundleOf("transactionId" to transactionId)
}
