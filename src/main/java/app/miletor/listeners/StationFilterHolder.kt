package app.miletor.listeners

import android.content.Context
import app.api.mapping.LoyaltyInteractor
import app.api.mapping.StationFilterHolder as StationFilterInteractor
import app.api.mapping.StationRepository as MileTorInteractor
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters

/**
 * Holds the interactors used by the station finder and gives read access to the current station filters.
 */
class StationFilterHolder(
    val stationFilterInteractor: StationFilterInteractor,
    val mileTorInteractor: MileTorInteractor,
    val loyaltyInteractor: LoyaltyInteractor,
    val context: Context
) {

    /** Returns the filters currently cached by the filter data source. */
    fun getStationFilters(): StationFilters? =
        stationFilterInteractor.stationFilterDataSource.cachedFilters
}
