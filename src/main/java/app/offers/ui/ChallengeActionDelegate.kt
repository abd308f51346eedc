package app.offers.ui

import analytics.OfferEvent
import app.analytics.AnalyticsManager
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent

/**
 * Binds a coupon row: title, image and tinted icons; the row reports the coupon when it comes on
 * screen and opens it when tapped.
 */
class ChallengeActionDelegate(
    private val holder: AdapterDelegateViewHolder<CouponItem>,
    private val analytics: AnalyticsManager,
    private val viewHolder: TintedIconViewHolder,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val coupon = holder.item
        viewHolder.titleView.text = coupon.title
        viewHolder.imageLoader.load(coupon.imageUrl, viewHolder.imageView)
        viewHolder.applyTint()
        analytics.bindOffer(viewHolder.view) {
            OfferEvent(BaseOfferEvent.OfferType.coupon, coupon.title, coupon.id, BaseOfferEvent.Location.rewards,
                holder.bindingAdapterPosition, !coupon.code.isNullOrEmpty())
        }
        viewHolder.view.setOnClickListener(CouponClickListener(viewHolder, coupon))
    }
}
