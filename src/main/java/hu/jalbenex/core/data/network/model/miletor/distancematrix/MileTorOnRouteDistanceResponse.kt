package hu.jalbenex.core.data.network.model.miletor.distancematrix

/** Distance and travel time from the origin to a station along the road. */
data class MileTorOnRouteDistanceResponse(val stationId: String, val distanceMeters: Long, val durationSeconds: Long)
