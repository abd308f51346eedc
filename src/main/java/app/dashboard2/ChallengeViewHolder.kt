/*
 * Holds the views of a challenge list item, each looked up once from the adapter delegate scope.
 * On construction it adds a ChallengeGlowListener for itself to a glow-listener list passed in by
 * the caller. Code that calls the entries of that list can then reach this holder's views.
 */
package app.dashboard2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.offers.ui.ChallengeClickListener
import app.offers.ui.BaseViewHolder
import adapters.AdapterDelegateScope
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.ui.common.IconWithLoadingAndFallbackView

internal class ChallengeViewHolder(
    holder: AdapterDelegateScope<ChallengeItem>,
    glowSensorChangeListeners: ArrayList<(Float, Int) -> Unit>,
    val onChallengeClick: ChallengeClickListener
) : BaseViewHolder<ChallengeItem>(holder) {
    lateinit var glowListeners: List<(Float, Int) -> Unit>
    val containerView: View = holder.findViewById(R.id.rewardProgressContainer)
    val titleView: TextView = holder.findViewById(R.id.progressTitle)
    val loadingIcon: IconWithLoadingAndFallbackView = holder.findViewById(R.id.loadingIcon)
    val overlayView: View = holder.findViewById(R.id.overlay)
    val thumbnail: ImageView = holder.findViewById(R.id.thumbnail)

    init {
        // Runs once per construction, so the caller's list gains one entry for every holder
        // created. The list belongs to the caller.
        glowSensorChangeListeners.add(ChallengeGlowListener(this))
    }
}
