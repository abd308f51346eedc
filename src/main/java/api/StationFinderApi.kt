/*
 * Retrofit suspend declarations for the station finder. Metadata is a plain GET. The search sends
 * its criteria as a BaseRequest body in a POST. The road distance call passes an origin and a
 * station id as query parameters. Each call returns the whole Response.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.miletor.StationMetadata
import hu.jalbenex.core.data.network.model.miletor.StationsRequest
import hu.jalbenex.core.data.network.model.miletor.StationsResponse
import hu.jalbenex.core.data.network.model.miletor.distancematrix.MileTorOnRouteDistanceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Station finder: filter metadata, station search and road distances. */
interface StationFinderApi {
    @GET("api/stations/v1/metadata")
    suspend fun fetchStationMetadata(): Response<BaseResponse<StationMetadata>>

    /**
     * The search is a POST, so its criteria travel in the JSON body and not in the URL.
     */
    @POST("api/stations/v1/search")
    suspend fun fetchStations(@Body request: BaseRequest<StationsRequest>): Response<BaseResponse<StationsResponse>>

    /**
     * The doubles are converted with toString unless a converter factory supplies a string
     * converter. For example, 47.5 and 19.04 give originLatitude=47.5&originLongitude=19.04.
     */
    @GET("api/stations/v1/distance")
    suspend fun fetchOnRouteDistances(
        @Query("originLatitude") originLatitude: Double,
        @Query("originLongitude") originLongitude: Double,
        @Query("stationId") stationId: String
    ): Response<BaseResponse<MileTorOnRouteDistanceResponse>>
}
