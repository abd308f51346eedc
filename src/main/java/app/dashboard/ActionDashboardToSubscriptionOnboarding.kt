/*
 * Navigation action from the dashboard to subscription onboarding whose SubscriptionItem argument
 * may be null. The arguments getter stores it under the key "subsciptionItem", spelled as in the
 * property, so the receiver must use that exact spelling.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

data class ActionDashboardToSubscriptionOnboarding(val subsciptionItem: SubscriptionItem?) : NavDirections {
    override val actionId = R.id.action_dashboard_to_subscription_onboarding

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                // The nullable casts let a null item through; the Bundle then holds the key with a
                // null value rather than leaving it out.
                result.putParcelable("subsciptionItem", this.subsciptionItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                result.putSerializable("subsciptionItem", this.subsciptionItem as Serializable?)
            } else {
                throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
