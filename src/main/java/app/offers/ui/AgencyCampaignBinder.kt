/*
 * Binds an agency campaign row from the holder's item, which must be AgencyData or each cast
 * throws. Glide loads the game image centred inside campaignImage. The campaign name and
 * description go into their text views. The whole row then gets a debounced tap, and a line-limit
 * updater is posted to the label.
 */
package app.offers.ui

import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import app.dashboard.AgencyGameClickLambda
import app.util.setDebouncedClick
import com.bumptech.glide.Glide
import hu.jalbenex.core.domain.model.dashboard.AgencyData

class AgencyCampaignBinder(
    private val holder: AdapterDelegateScope,
    private val campaignImage: ImageView,
    private val campaignLabel: TextView,
    private val description: TextView,
    private val onGameSelected: AgencyGameClickLambda,
) : ((List<Any?>) -> Unit) {
    override fun invoke(p1: List<Any?>) {
        Glide.with(holder.context)
            .load((holder.item as AgencyData).agency.agencyGame.imageUrl)
            .centerInside()
            .into(campaignImage)

        (holder.item as AgencyData).agency.campaignName.let { name ->
            campaignLabel.text = name
        }

        (holder.item as AgencyData).agency.campaignDescription.let { description ->
            this.description.text = description
        }

        holder.itemView.setDebouncedClick(
            SwitchingClickListener(0, onGameSelected, holder),
        )

        // Posted to the label's message queue, so the updater runs after this bind has returned
        // and both texts are already set.
        campaignLabel.post(
            ExpandableTextMaxLinesUpdater(campaignLabel, this.description),
        )
    }
}
