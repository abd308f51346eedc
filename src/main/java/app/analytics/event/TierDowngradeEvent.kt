package app.analytics.event

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

/** The member fell to a lower tier than at the previous dashboard load. */
class TierDowngradeEvent(newTierLevel: String, newTierLevelNumeric: Int) :
    AnalyticsEvent("tier_downgrade", "new_tier_level" to newTierLevel, "new_tier_level_numeric" to newTierLevelNumeric)
