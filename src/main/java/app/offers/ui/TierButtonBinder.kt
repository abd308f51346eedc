/*
 * On each bind, shows the fixed tierLevel on the row's item view and wires a debounced tap through
 * ClickActionListener. The item view must be a RewardsBenefitsButton, or the cast throws.
 */
package app.offers.ui

import app.ui.adapter.AdapterDelegateScope
import app.api.mapping.DeleteOrClickHandler
import app.util.ClickActionListener
import app.util.setDebouncedClick
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.ui.rewards.RewardsBenefitsButton

class TierButtonBinder(
    private val holder: AdapterDelegateScope,
    private val tierLevel: TierLevel,
    private val clickListener: DeleteOrClickHandler,
) : ((List<Any?>) -> Unit) {
    override fun invoke(p1: List<Any?>) {
        (holder.itemView as RewardsBenefitsButton).setCurrentTier(tierLevel)

        holder.itemView.setDebouncedClick(ClickActionListener(clickListener))
    }
}
