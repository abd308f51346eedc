/*
 * Click listener that passes the binding's transition helper view and the current sticker's rules
 * to the tap callback.
 */
package app.offers.ui

import android.view.View
import app.databinding.StickerItemBinding
import app.stickers.StickerTapCallback
import hu.jalbenex.core.data.network.model.loyalty.Sticker
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class StickerClickListener(val onStickerTap: StickerTapCallback,
    val binding: StickerItemBinding,
    val delegate: AdapterDelegateViewHolder<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Reads delegate.item at click time, so it uses whichever sticker is bound then; a
        // non-Sticker item throws ClassCastException.
        onStickerTap(binding.transitionHelper, (delegate.item as Sticker).stickerRules)
    }
}
