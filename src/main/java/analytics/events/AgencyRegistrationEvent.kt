/*
 * Analytics event that records whether the agency game registration succeeded.
 */
package analytics.events

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

class AgencyRegistrationEvent(success: Boolean) :
    AnalyticsEvent("agency_game_registration", "success" to success)
