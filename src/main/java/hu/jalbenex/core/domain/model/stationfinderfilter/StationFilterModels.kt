package hu.jalbenex.core.domain.model.stationfinderfilter

import android.content.Context
import hu.jalbenex.core.data.network.model.miletor.IdNamePair
import java.io.Serializable

/** An entry of the station filter list, with the badge it shows. */
interface MileTorFilterable {
    fun getBadgeText(context: Context): String
    fun getBadgeHighlightedPart(context: Context): String?
}

data class MileTorFilterOption(val option: IdNamePair) : MileTorFilterable, Serializable {
    override fun getBadgeText(context: Context) = option.name
    override fun getBadgeHighlightedPart(context: Context): String? = null
}

/** A fuel type with its sub-types; name is a string resource. */
data class FuelType(val id: String, val name: Int, val subTypes: List<String>) : Serializable

data class StationDistance(val maxDistanceKm: Int) : Serializable

/** The stations a coupon can be used at. */
data class StationSpecificCoupon(val id: String, val sesIds: List<String>, val title: String) : Serializable

/** The filters of the station finder. */
data class StationFilters(
    var fuelTypes: List<FuelType>? = null,
    var services: List<String>? = null,
    var options: ArrayList<MileTorFilterOption>? = null,
    var coupon: StationSpecificCoupon? = null,
    var zoomLevel: Int? = null,
    var distance: StationDistance? = null
) : Serializable
