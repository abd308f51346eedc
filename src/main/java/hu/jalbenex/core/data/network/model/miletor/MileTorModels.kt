package hu.jalbenex.core.data.network.model.miletor

import java.io.Serializable

enum class StationRequestOrigin { STATION_FINDER, MOBILE_FUELING }

/** An id with its display name, as filters are sent. */
data class IdNamePair(val id: String, val name: String) : Serializable

/** One filter group of the station finder (fuels, services, ...). */
data class StationFilterGroup(val id: String, val name: String, val options: List<IdNamePair> = emptyList()) : Serializable

data class StationMetadata(
    val filterGroups: List<StationFilterGroup> = emptyList(),
    val brands: List<String> = emptyList()
) : Serializable

/** A station as the finder answers it. */
data class StationResponse(
    val id: String,
    val name: String,
    val brand: String? = null,
    val address: String? = null,
    val city: String? = null,
    val latitude: Double,
    val longitude: Double,
    val distance: Double? = null,
    val availablePayAtPump: Boolean = false,
    val fuels: List<String> = emptyList(),
    val services: List<String> = emptyList(),
    val companyName: String? = null,
    val phoneNumber: String? = null,
    val internationalPhoneNumber: String? = null,
    val email: String? = null,
    val openingHours: StationOpeningHours? = null,
    val fuelPrices: List<StationFuelPrice> = emptyList(),
    val closed: Boolean = false
) : Serializable

/** Opening times of a station; a null day means open all day. */
data class StationOpeningHours(val weekday: String?, val saturday: String?, val sunday: String?) : Serializable

data class StationFuelPrice(val fuel: String, val name: String, val price: String) : Serializable

data class StationsRequest(
    val searchText: String?,
    val latitude: Double,
    val longitude: Double,
    val limit: Int,
    val originLatitude: Double,
    val originLongitude: Double,
    val filters: List<String>?,
    val origin: StationRequestOrigin
)

data class StationsResponse(val stations: List<StationResponse> = emptyList()) : Serializable
