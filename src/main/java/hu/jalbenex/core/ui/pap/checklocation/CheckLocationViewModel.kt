/*
 * Runs one nearby-station search. It moves the state to loading, fetches stations for the
 * coordinates using the injected search params, and publishes the response body. Any result that
 * is not a Response, or a missing body, becomes StationDataError.
 */
package hu.jalbenex.core.ui.pap.checklocation

import app.api.mapping.ServiceResult
import app.viewmodel.BasePresenter
import pap.nav.StationDataError
import pap.nav.StationDataLoading
import pap.nav.StationDataState
import pap.nav.StationSearchParams
import pap.nav.fetchNearbyStations

/** Finds the pay-at-pump station at a GPS fix. */
class CheckLocationViewModel(private val params: StationSearchParams) : BasePresenter<StationDataState>(StationDataLoading) {

    suspend fun searchNearby(latitude: Double, longitude: Double) {
        updateState(StationDataLoading)
        val result = fetchNearbyStations(params, latitude, longitude)
        updateState((result as? ServiceResult.Response)?.body ?: StationDataError)
    }
}
