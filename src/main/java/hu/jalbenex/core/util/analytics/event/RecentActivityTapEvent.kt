/*
 * A recent-activity tap, logged with its location; profile is the only location.
 */
package hu.jalbenex.core.util.analytics.event

class RecentActivityTapEvent(location: Location) : AnalyticsEvent("recent_activity_tap", "location" to location) {
    enum class Location { profile }
}
