/*
 * Adapts an ItemViewHolder to CouponViewHolder through an unchecked cast and adds the primary and
 * secondary icon views that TierBenefitBinder tints. The badge gets its shadow once, at
 * construction.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import app.tier.TierClickHandler
import app.analytics.AnalyticsManager
import app.ui2.ItemViewHolder
import app.ui.setShadow
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.TierLevel

class TierLevelViewHolder(
    delegate: ItemViewHolder,
    analytics: AnalyticsManager,
    level: TierLevel,
    tierClickHandler: TierClickHandler,
) : CouponViewHolder(@Suppress("UNCHECKED_CAST") (delegate as AdapterDelegateViewHolder<CouponItem>), analytics, level, tierClickHandler) {

    /**
     * Runs before the two icon properties below are assigned, so it may touch only inherited
     * views.
     */
    init {
        badgeView.setShadow()
    }

    val primaryIcon = delegate.findViewById<View>(R.id.primary_icon) as ImageView
    val secondaryIcon = delegate.findViewById<View>(R.id.secondary_icon) as ImageView
}
