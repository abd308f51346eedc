/*
 * Builds a StationDistanceRequest from the caller's coordinates and the station code, asks the
 * repository for on-route distances and maps the result with StationDistanceMapper.
 */
package app.stationdetails

import android.location.Location
import hu.jalbenex.core.domain.model.StationDistanceRequest

class StationDistanceFetcher(
    private val finder: MileTorHolder,
    private val myLocation: Location,
    private val stationCode: String
) {
    suspend operator fun invoke() = finder.mileTorInteractor.getOnRouteDistances(
        StationDistanceRequest(
            myLocation.latitude,
            myLocation.longitude,
            stationCode
        )
    ).map(StationDistanceMapper())
}
