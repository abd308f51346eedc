/*
 * Sets up a coupon row: builds a TintedIconViewHolder over the holder, the item list and the image
 * loader. It then registers a ChallengeActionDelegate, which also gets the analytics manager, as
 * the holder's bind callback.
 */
package app.offers.ui

import app.analytics.AnalyticsManager
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.CouponItem
import images.ImageLoader

class ChallengeListBinder(
    private val imageLoader: ImageLoader,
    private val actionHandler: AnalyticsManager,
    private val items: List<Any>
) : Function1<AdapterDelegateViewHolder<CouponItem>, Unit> {

    override fun invoke(holder: AdapterDelegateViewHolder<CouponItem>) {
        val tintedIconViewHolder = TintedIconViewHolder(holder, items, imageLoader)
        holder.bind(
            ChallengeActionDelegate(
                holder,
                actionHandler,
                tintedIconViewHolder
            )
        )
    }
}
