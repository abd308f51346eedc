package app.ui

import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.miletor.StationResponse
import hu.jalbenex.core.data.network.model.miletor.StationsResponse
import hu.jalbenex.core.domain.model.MapBrand
import hu.jalbenex.core.domain.model.ServiceItem
import hu.jalbenex.core.domain.model.StationItem
import pap.nav.StationDataReady
import pap.nav.StationDataState
import pap.nav.StationSearchParams

/** Turns the finder's answer into the list of at most [limit] stations, nearest first. */
class StationDataMapper(private val params: StationSearchParams, private val limit: Int) : (StationsResponse) -> StationDataState? {
    override fun invoke(response: StationsResponse): StationDataState =
        StationDataReady(response.stations.take(limit).mapIndexed { index, station -> station.toStationItem(index, emptyMap()) })
}

/** The speed the travel time is estimated with. */
private const val STATION_SPEED_KMH = 50.0

/** A station of the finder's answer as the lists show it; [serviceNames] names its services by their ids. */
fun StationResponse.toStationItem(index: Int, serviceNames: Map<String, String>) = StationItem(
    id, index, name, address.orEmpty(), city, latitude, longitude, distance,
    distance?.let { (it / STATION_SPEED_KMH * 60).toInt() }, openingHours?.weekday, closed, availablePayAtPump,
    false, null, services.map { ServiceItem(serviceNames[it] ?: it, serviceIcon(it)) },
    brand?.let { b -> MapBrand.entries.firstOrNull { it.name == b } }, this
)

private fun serviceIcon(service: String) = when (service) {
    "CAR_WASH" -> R.drawable.car_wash
    "SHOP" -> R.drawable.shop_home
    else -> R.drawable.ic_service_fallback
}
