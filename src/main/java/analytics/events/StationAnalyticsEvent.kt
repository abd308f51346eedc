package analytics.events

import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

/** Directions to a station were asked for. */
class StationAnalyticsEvent(station: StationItem) :
    AnalyticsEvent("station_navigation_tap", "station_id" to station.id, "station_name" to station.name)
