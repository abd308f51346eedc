/*
 * Bind-time step for a sticker item. It reads the current StickerData from the holder and fills
 * the views of the given StickerViewHolder. The title combines a text template with the sticker's
 * validity date. The card gets a single-click listener built from the optional click handler. The
 * icon and loading views get the sticker's image URL and title.
 */
package app.dashboard2

import app.auth.getDateFormatString
import app.auth.getFormattedString
import clicks.setOnClick as setOnSingleClickListener
import app.dashboard.DashboardActionLambda as StickerClickHandler
import adapters.AdapterDelegateScope
import adapters.item
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.dashboard.StickerData
import java.util.Date

internal class StickerContentBinder(
    private val holder: AdapterDelegateScope<StickerData>,
    private val viewHolder: StickerViewHolder,
    private val onStickerClick: StickerClickHandler?
) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) {
        // validityDate is passed to java.util.Date(Long), so it is read as epoch milliseconds. The
        // date pattern comes from sticker_title, and the formatted date fills the
        // dashboard_sticker_valid_text template.
        holder.item().sticker.let { sticker ->
            viewHolder.titleView.text = getFormattedString(
                R.string.dashboard_sticker_valid_text,
                holder.context,
                getDateFormatString(holder.context, R.string.sticker_title).format(Date(sticker.validityDate))
            )
            // A new StickerActionRenderer is set on each bind with the current holder.
            // onStickerClick may be null.
            viewHolder.cardView.setOnSingleClickListener(StickerActionRenderer(onStickerClick, holder))
            viewHolder.iconView.loadImage(sticker.iconUrl, null, 10000)
            viewHolder.loadingIcon.setText(sticker.title)
        }
    }
}
