package app.offers.ui

import android.widget.ImageView
import app.tier.TierClickHandler
import app.analytics.AnalyticsManager
import app.ui2.ItemViewHolder
import app.view.ViewShadow
import hu.jalbenex.core.domain.model.TierLevel

/**
 * Coupon holder for tier benefit rows, adding the two icons that TierBenefitBinder tints.
 */
class TierLevelViewHolder(
    delegate: ItemViewHolder,
    analytics: AnalyticsManager,
    level: TierLevel,
    tierClickHandler: TierClickHandler,
) : CouponViewHolder(delegate, analytics, level, tierClickHandler) {

    /**
     * This runs before primaryIcon and secondaryIcon are assigned, so it may only touch superclass
     * views.
     */
    init {
        ViewShadow.setShadow(badgeView)
    }

    val primaryIcon = delegate.findViewById(R.id.primary_icon) as ImageView
    val secondaryIcon = delegate.findViewById(R.id.secondary_icon) as ImageView
}
