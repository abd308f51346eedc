/*
 * Fills a sticker redeem row from the holder's current StickerRedeemOption. The item is cast again
 * on every read, so any other item type throws ClassCastException. It sets title and description,
 * shows the price fields and tag by hasPrice and freeTextTag, sets the required sticker count and
 * loads the icon with Glide. It also names the shared-element transition after the option id and
 * attaches a click listener, and the payload list is ignored.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemOption
import hu.jalbenex.core.ui.common.RemoteTextView
import hu.jalbenex.core.util.PaymentUtils
import app.auth.formatString
import stickers.StickerClickHandler
import app.ui2.ItemViewHolder
import clicks.setOnClick

class StickerRedeemBinder(
    private val titleView: RemoteTextView,
    private val holder: ItemViewHolder,
    private val descriptionView: RemoteTextView,
    private val originalPriceView: RemoteTextView,
    private val discountedPriceView: RemoteTextView,
    private val priceContainer: View,
    private val requiredStickersView: RemoteTextView,
    private val iconView: ImageView,
    private val tagView: RemoteTextView,
    private val clickHandler: StickerClickHandler,
) : (List<Any>) -> Unit {

    override fun invoke(p1: List<Any>) {
        val context = holder.context
        titleView.text = (holder.item as StickerRedeemOption).title
        descriptionView.text = (holder.item as StickerRedeemOption).description
        // INVISIBLE rather than GONE keeps the space of the price slots, so the row layout does
        // not shift.
        originalPriceView.visibility = if ((holder.item as StickerRedeemOption).hasPrice) View.VISIBLE else View.INVISIBLE
        discountedPriceView.visibility = if ((holder.item as StickerRedeemOption).hasPrice) View.VISIBLE else View.INVISIBLE
        // The container shows only when hasPrice is true and freeTextTag is non-null.
        priceContainer.visibility = if (!(holder.item as StickerRedeemOption).hasPrice || (holder.item as StickerRedeemOption).freeTextTag == null) View.GONE else View.VISIBLE
        // Price and tag text are set only here, so with hasPrice false a recycled row keeps the
        // previous item's price and tag text.
        if ((holder.item as StickerRedeemOption).hasPrice) {
            (holder.item as StickerRedeemOption).originalPrice?.let { originalPriceView.text = formatString(R.string.campaign_price_old, context, PaymentUtils.formatNumber(it.toLong(), context, PaymentUtils.NumberType.Currency)) }
            (holder.item as StickerRedeemOption).discountedPrice?.let { discountedPriceView.text = formatString(R.string.campaign_price_new, context, PaymentUtils.formatNumber(it.toLong(), context, PaymentUtils.NumberType.Currency)) }
            (holder.item as StickerRedeemOption).freeTextTag?.let { tagView.text = it }
        }
        requiredStickersView.text = (holder.item as StickerRedeemOption).requiredStickers.toString()
        Glide.with(context).load((holder.item as StickerRedeemOption).iconUrl).into(iconView)
        holder.itemView.transitionName = (holder.item as StickerRedeemOption).id
        holder.itemView.setOnClick(StickerRedeemClickListener(clickHandler, holder))
    }
}
