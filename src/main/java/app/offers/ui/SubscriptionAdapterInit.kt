/*
 * Looks up the subscription card's image, title, price, original price, discount layout and
 * container once. It then registers a SubscriptionItemBinder that fills these views on each bind.
 * The AnalyticsManager and the ItemPositionCallback are passed through unchanged.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import app.analytics.AnalyticsManager
import app.dashboard.ItemPositionCallback

class SubscriptionAdapterInit(
    private val subscriptionHandler: AnalyticsManager,
    private val clickListener: ItemPositionCallback,
) : ((AdapterDelegateScope) -> Unit) {
    override fun invoke(p1: AdapterDelegateScope) {
        val subscriptionImage = p1.findViewById<ImageView>(R.id.subscriptionImage)
        val subscriptionTitle = p1.findViewById<TextView>(R.id.subscriptionTitle)
        val subscriptionPrice = p1.findViewById<TextView>(R.id.subscriptionPrice)
        val originalPrice = p1.findViewById<TextView>(R.id.originalPrice)
        val discountLayout = p1.findViewById<LinearLayout>(R.id.discountLayout)
        val itemContainer = p1.findViewById<View>(R.id.itemContainer)
        // The argument order follows SubscriptionItemBinder's constructor, not the lookup order:
        // the container comes before the image, and discountLayout comes before originalPrice.
        p1.bind(
            SubscriptionItemBinder(
                subscriptionHandler,
                p1,
                itemContainer,
                subscriptionImage,
                subscriptionTitle,
                subscriptionPrice,
                discountLayout,
                originalPrice,
                clickListener,
            ),
        )
    }
}
