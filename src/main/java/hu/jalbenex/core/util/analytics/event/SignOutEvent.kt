/*
 * A sign-out event, logged with where it started: deactivated or profile.
 */
package hu.jalbenex.core.util.analytics.event

class SignOutEvent(location: Location) : AnalyticsEvent("sign_out", "location" to location) {
    enum class Location { deactivated, profile }
}
