/*
 * Fills a subscription card whose item must be a SubscriptionItem. Each bind first hands the row
 * to bindOffer and sizes the card to a fraction of the screen width. It then loads the primary
 * image with Glide and shows the title. The price view shows the discounted price when there is
 * one, and the full price otherwise. When there is a discount, the full price also appears struck
 * through in the discount layout. Taps on the container go through a debounced
 * ItemPositionClickListener.
 */
package app.offers.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.adapter.AdapterDelegateScope
import app.analytics.AnalyticsManager
import app.auth.PriceFormatter
import app.dashboard.ItemPositionCallback
import app.pin.setup.PinSetupItemListener
import app.ui.setShadow
import app.ui.strikeThrough
import app.util.setDebouncedClick
import com.bumptech.glide.Glide
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import kotlin.math.roundToInt

class SubscriptionItemBinder(
    private val subscriptionHandler: AnalyticsManager,
    private val holder: AdapterDelegateScope,
    private val container: View,
    private val imageView: ImageView,
    private val titleView: TextView,
    private val priceView: TextView,
    private val discountLayout: LinearLayout,
    private val originalPriceView: TextView,
    private val clickListener: ItemPositionCallback,
) : ((List<Any>) -> Unit) {

    override fun invoke(p1: List<Any>) {
        subscriptionHandler.bindOffer(
            holder.itemView,
            PinSetupItemListener(holder),
        )

        // The width comes from the system Resources, not the holder's context, and is in pixels.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val typedValue = TypedValue()

        // Reads the ratio as a float dimen value; true resolves any resource reference to its
        // final value.
        holder.context.resources.getValue(
            R.dimen.subscriptionParallaxItemWidthRatio,
            typedValue,
            true,
        )

        // For example, a 1080 px screen with a ratio of 0.85 gives 918 px after rounding.
        container.layoutParams.width = (screenWidth * typedValue.float).roundToInt()
        container.setShadow()

        Glide.with(holder.context)
            .load((holder.item as SubscriptionItem).imagePrimary)
            .into(imageView)

        (holder.item as SubscriptionItem).title.let { title ->
            titleView.text = title
        }

        // With discountedPrice 9.99 and price 14.99, the price view shows 9.99 in the item's
        // currency; with no discount it shows 14.99.
        val discountedPrice = (holder.item as SubscriptionItem).discountedPrice
        val finalPrice = PriceFormatter.format(
            discountedPrice ?: (holder.item as SubscriptionItem).price,
            (holder.item as SubscriptionItem).currency,
            holder.context,
        )
        priceView.text = finalPrice

        // originalPriceView is rewritten only when a discount exists; otherwise the whole discount
        // layout is hidden.
        val discountExist = (holder.item as SubscriptionItem).discountedPrice != null
        discountLayout.isVisible = discountExist
        if (discountExist) {
            val finalPriceSecondary = PriceFormatter.format(
                (holder.item as SubscriptionItem).price,
                (holder.item as SubscriptionItem).currency,
                holder.context,
            )

            originalPriceView.apply {
                text = finalPriceSecondary
                strikeThrough()
            }
        }

        // The container is the tap target here, not the item view.
        container.setDebouncedClick(
            ItemPositionClickListener(
                clickListener,
                holder,
            ),
        )
    }
}
