/*
 * A location-permission choice, logged by status name: allow or deny.
 */
package hu.jalbenex.core.util.analytics.event

class LocationSelectedEvent(status: Status) : AnalyticsEvent("location_permission_selected", "status" to status) {
    enum class Status { allow, deny }
}
