/*
 * Describes the dashboard-to-subscription-detail navigation action. The actionId names the action,
 * and the arguments getter holds the selected SubscriptionItem under the key "subscription".
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

data class ActionDashboardToSubscriptionDetail(val subscription: SubscriptionItem) : NavDirections {
    override val actionId = R.id.action_dashboard_to_subscription_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class SubscriptionItem, not on the runtime object, so
            // every instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                result.putParcelable("subscription", this.subscription as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                result.putSerializable("subscription", this.subscription as Serializable)
            } else {
                throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
