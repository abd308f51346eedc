/*
 * Click listener for a sticker redeem row. It reads the holder's item when the click happens, so a
 * recycled holder reports the option it shows now. It passes that item's id and requiredStickers,
 * plus the row view, to the StickerClickHandler.
 */
package app.offers.ui

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemOption
import stickers.StickerClickHandler

class StickerRedeemClickListener(
    private val onRedeem: StickerClickHandler,
    private val holder: AdapterDelegateViewHolder<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onRedeem.invoke(
            (holder.item as StickerRedeemOption).id,
            (holder.item as StickerRedeemOption).requiredStickers,
            holder.itemView
        )
    }
}
