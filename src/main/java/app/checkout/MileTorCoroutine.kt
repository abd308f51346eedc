/*
 * Builds one StationsRequest on each call and returns the station repository's result, typed as
 * Any.
 */
package app.checkout

import hu.jalbenex.core.data.network.model.miletor.StationRequestOrigin
import hu.jalbenex.core.data.network.model.miletor.StationsRequest

// Requests stations around a fixed point, limited by an integer resource.
class MileTorCoroutine(private val owner: PerformanceTestRepositories) {
    suspend operator fun invoke(): Any {
        val limit = owner.context.getResources().getInteger(2131427420)
        // The same two coordinate numbers are passed twice, together with an empty list and
        // STATION_FINDER as the origin.
        val request = StationsRequest(null, 45.815, 15.9819, limit, 45.815, 15.9819, emptyList(), StationRequestOrigin.STATION_FINDER)
        return owner.stationRepository.getStations(request)
    }
}
