/*
 * Requests stations around a coordinate from the repository held in the search params and maps the
 * answer with a StationDataMapper built from the same params.
 */
package pap.nav

import app.ui.StationDataMapper
import hu.jalbenex.core.data.network.model.miletor.StationRequestOrigin
import hu.jalbenex.core.data.network.model.miletor.StationsRequest

/**
 * The same lat and lon are passed twice; the mapping is applied through whatever map getStations'
 * result type provides.
 */
suspend fun fetchNearbyStations(params: StationSearchParams, lat: Double, lon: Double) =
        params.mileTorInteractor.getStations(StationsRequest(
                null,
                lat,
                lon,
                1,
                lat,
                lon,
                null,
                StationRequestOrigin.MOBILE_FUELING
        )).map(StationDataMapper(params, 1))
