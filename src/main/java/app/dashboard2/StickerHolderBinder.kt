/*
 * Creation-time hook for sticker items. It wraps the item view in a StickerViewHolder, gives the
 * card a shadow outline and starts a slide-in animation on the overlay when there is one. It then
 * registers a StickerContentBinder that reuses the same view holder on each bind.
 */
package app.dashboard2

import android.view.animation.AnimationUtils
import app.dashboard.DashboardActionLambda as StickerClickHandler
import adapters.AdapterDelegateScope
import app.ui.setShadow as applyOutlineProviderWithShadowColor
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.dashboard.StickerData

internal class StickerHolderBinder(
    private val stickerClick: StickerClickHandler?
) :
    (AdapterDelegateScope<StickerData>) -> Unit {

    override fun invoke(holder: AdapterDelegateScope<StickerData>) {
        val viewHolder = StickerViewHolder(holder.itemView)
        viewHolder.cardView.applyOutlineProviderWithShadowColor()
        // The overlay is nullable, so a layout without one gets no animation. duration is in
        // milliseconds, so the slide-in is stretched to 30 seconds.
        viewHolder.overlayView?.startAnimation(
            AnimationUtils.loadAnimation(holder.context, R.anim.anim_slide_in_right).apply {
                duration = 30000
            }
        )
        holder.bind(
            StickerContentBinder(holder, viewHolder, stickerClick)
        )
    }
}
