/*
 * Fetches station data through StationFinderApi. Each call runs inside performServiceCall(true),
 * and its result is mapped to a typed payload. Station metadata is also kept in MemoryDataSource,
 * so calls without refresh can skip the network.
 */
package app.api.mapping

import api.StationFinderApi
import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.miletor.StationsRequest
import hu.jalbenex.core.domain.model.StationDistanceRequest
import memory.MemoryDataSource

class StationRepository(
    private val mileTorApi: StationFinderApi,
    private val memoryDataSource: MemoryDataSource
) : BaseInteractor() {

    // The cached result is returned unless a refresh is requested; a successful fetch replaces it.
    suspend fun getStationMetadata(refresh: Boolean) =
        ((if (refresh) null else memoryDataSource.stationMetadata) ?: performServiceCall(true) {
            // Reached only when refresh is true or nothing is cached. Only a
            // ServiceResult.Response is stored, so a failure leaves the cache unchanged and the
            // next call fetches again.
            mileTorApi.fetchStationMetadata()
        }.map(StationMetadataExtractor())
            .apply { if (this is ServiceResult.Response) memoryDataSource.stationMetadata = this })

    suspend fun getOnRouteDistances(
        stationDistanceRequest: StationDistanceRequest
    ) = performServiceCall(true) {
        // StationRouteDelegate(0) takes its unwrapping branch, casting the payload to
        // MileTorOnRouteDistanceResponse.
        with(stationDistanceRequest) {
            mileTorApi.fetchOnRouteDistances(
                originLatitude,
                originLongitude,
                stationId
            )
        }
    }.map(StationRouteDelegate(0))

    suspend fun getStations(stationsRequest: StationsRequest) =
        performServiceCall(true) { mileTorApi.fetchStations(BaseRequest(stationsRequest)) }
            .map(StationsResponseExtractor())
}
