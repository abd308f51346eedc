package app.miletor

import app.api.mapping.StationFilterHolder
import app.api.mapping.StationRepository
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters

/** The station filter screen's data: the filter groups the backend offers and the cached filters. */
class FilterPresenter(
    private val stationFilterHolder: StationFilterHolder,
    private val stationRepository: StationRepository,
) {
    suspend fun stationMetadata() = stationRepository.getStationMetadata(false)

    var filters: StationFilters?
        get() = stationFilterHolder.stationFilterDataSource.cachedFilters
        set(value) {
            stationFilterHolder.stationFilterDataSource.cachedFilters = value
        }
}
