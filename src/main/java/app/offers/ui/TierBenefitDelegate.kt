/*
 * On each call it wraps the given holder in a TierLevelViewHolder with the shared analytics, tier
 * level and click handler. It then hands holder.bind a TierBenefitBinder that uses this wrapper.
 */
package app.offers.ui

import app.tier.TierClickHandler
import app.analytics.AnalyticsManager
import app.ui2.ItemViewHolder
import hu.jalbenex.core.domain.model.TierLevel

class TierBenefitDelegate(
    private val analytics: AnalyticsManager,
    private val tierLevel: TierLevel,
    private val tierClickHandler: TierClickHandler,
) : (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        holder.bind(TierBenefitBinder(TierLevelViewHolder(holder, analytics, tierLevel, tierClickHandler), holder))
    }
}
