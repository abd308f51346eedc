/*
 * Sets up a subscription list row from an adapter scope. It finds the row's image, title, details
 * button and status badge views. It then registers a SubscriptionItemBinder that fills those
 * views, passing both click callbacks through unchanged.
 */
package ui.subscription.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

class SubscriptionAdapterDelegate(
    val itemClickListener: (SubscriptionItem, AdapterDelegateScope) -> Unit,
    val buttonClickListener: (SubscriptionItem, AdapterDelegateScope) -> Unit
) : (AdapterDelegateScope) -> Unit {
    override fun invoke(scope: AdapterDelegateScope) {
        // The views are found once here and captured by the binder. The binder reads these
        // references on every call and never looks them up again.
        val subscriptionImage = scope.findViewById<ImageView>(R.id.subscriptionImage)
        val subscriptionTitle = scope.findViewById<TextView>(R.id.subscriptionTitle)
        val subscriptionContainerButton = scope.findViewById<View>(R.id.contractDetailsButton)
        val subscriptionStatusBadge = scope.findViewById<View>(R.id.chipStatusBadge)
        val subscriptionStatusText = scope.findViewById<TextView>(R.id.txtStatusBadge)

        scope.bind(
            SubscriptionItemBinder(
                scope,
                subscriptionImage,
                subscriptionTitle,
                subscriptionContainerButton,
                subscriptionStatusBadge,
                subscriptionStatusText,
                itemClickListener,
                buttonClickListener
            )
        )
    }
}
