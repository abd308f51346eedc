/*
 * A contact tap event, with the location logged by its enum name.
 */
package hu.jalbenex.core.util.analytics.event

class ContactTapEvent(location: Location) : AnalyticsEvent("contact_tap", "location" to location) {
    enum class Location { get_in_touch_with_us, profile }
}
