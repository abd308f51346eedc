package app.analytics.event

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

/** The member reached a higher tier than at the previous dashboard load. */
class TierUpgradeEvent(newTierLevel: String, newTierLevelNumeric: Int) :
    AnalyticsEvent("tier_upgrade", "new_tier_level" to newTierLevel, "new_tier_level_numeric" to newTierLevelNumeric)
