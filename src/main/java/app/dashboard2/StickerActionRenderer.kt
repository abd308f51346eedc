package app.dashboard2

import android.view.View
import adapters.AdapterDelegateScope
import app.dashboard.DashboardActionLambda as StickerClickHandler
import hu.jalbenex.core.domain.model.dashboard.StickerData

/** A tap on the sticker card hands its sticker data to [onStickerClick]; without one the tap does nothing. */
internal class StickerActionRenderer(
    private val onStickerClick: StickerClickHandler?,
    private val holder: AdapterDelegateScope<StickerData>
) : View.OnClickListener {
    override fun onClick(view: View) {
        onStickerClick?.invoke(holder.item)
    }
}
