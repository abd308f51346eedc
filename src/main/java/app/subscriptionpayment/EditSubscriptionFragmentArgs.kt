/*
 * Carries the subscription handed to the edit subscription screen as a navigation argument and
 * rebuilds it from a Bundle.
 */
package app.subscriptionpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

data class EditSubscriptionFragmentArgs(
    val subscription: SubscriptionItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditSubscriptionFragmentArgs {
            // The class loader is set first so the bundle can unparcel SubscriptionItem when the
            // value is read.
            bundle.setClassLoader(EditSubscriptionFragmentArgs::class.java.classLoader)
            // A missing key fails with IllegalArgumentException, because this argument has no
            // default.
            if (!bundle.containsKey("subscription")) {
                throw IllegalArgumentException(
                    "Required argument \"subscription\" is missing and does not have an android:defaultValue"
                )
            }
            // This tests the class, not the stored value. If SubscriptionItem is neither
            // Parcelable nor Serializable, the call throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java) || Serializable::class.java.isAssignableFrom(
                    SubscriptionItem::class.java
                )
            ) {
                val subscription: SubscriptionItem? =
                    (bundle.get("subscription") as SubscriptionItem?)
                // A key that is present but holds null is also rejected, so the returned args
                // always hold a non-null subscription.
                if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                } else {
                    return EditSubscriptionFragmentArgs(subscription)
                }
            } else {
                throw UnsupportedOperationException(
                    SubscriptionItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
