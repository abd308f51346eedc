/*
 * Looks up the sticker card's child views once from the item view, so binding code can set them
 * without searching the tree again.
 */
package app.dashboard2

import android.view.View
import android.widget.TextView
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView

/** The views of the home tab's sticker card. */
internal class StickerViewHolder(itemView: View) {
    val cardView: View = itemView.findViewById(R.id.dashboardStickerCard)
    /**
     * Nullable: a layout without this id gives null here, so callers must check before use.
     */
    val overlayView: View? = itemView.findViewById(R.id.dashboardStickerOverlay)
    val titleView: TextView = itemView.findViewById(R.id.dashboardStickerValidity)
    val iconView: IconWithLoadingAndFallbackView = itemView.findViewById(R.id.dashboardStickerIcon)
    val loadingIcon: TextView = itemView.findViewById(R.id.dashboardStickerTitle)
}
