package pap.nav

import hu.jalbenex.core.domain.model.StationItem

/**
 * Subclass of [StationDataState] representing that data was successfully acquired and is available to consume from [stationList].
 */
data class StationDataReady(val stationList: List<StationItem>) : StationDataState()
