package app.stationdetails

import hu.jalbenex.core.data.network.model.miletor.distancematrix.MileTorOnRouteDistanceResponse
import hu.jalbenex.core.domain.model.StationItem

/** The station details: the station, and its distance along the road once it is known. */
sealed class StationDetailsScreenState(val station: StationItem)

class StationLoadingState(station: StationItem) : StationDetailsScreenState(station)

class StationLoadedState(station: StationItem, val distance: StationRouteDistance) : StationDetailsScreenState(station)

class StationErrorState(station: StationItem) : StationDetailsScreenState(station)

/** A road distance in kilometres and the time to drive it in minutes. */
data class StationRouteDistance(val km: Double, val minutes: Int)

/** Turns the backend's road distance into kilometres and minutes. */
class StationDistanceMapper : (Any?) -> StationRouteDistance? {
    override fun invoke(response: Any?) = (response as MileTorOnRouteDistanceResponse).let {
        StationRouteDistance(it.distanceMeters / 1000.0, (it.durationSeconds / 60).toInt())
    }
}
