package hu.jalbenex.core.domain.model

import android.content.Context
import android.widget.TextView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.miletor.StationResponse
import java.io.Serializable

/** Parameters of an on-route distance lookup. */
data class StationDistanceRequest(val originLatitude: Double, val originLongitude: Double, val stationId: String)

/** A station of the finder list. */
data class StationItem(
    val id: String,
    val index: Int,
    val name: String,
    val stationAddress: String,
    val city: String?,
    val latitude: Double,
    val longitude: Double,
    val distanceKm: Double?,
    val travelMinutes: Int?,
    val openingHours: String?,
    val isClosed: Boolean,
    val availablePayAtPump: Boolean,
    val migrated: Boolean,
    val crossBorderRegCode: String?,
    val services: List<ServiceItem>,
    val brand: MapBrand? = null,
    /** The station as the finder answered it: contacts, opening times, fuels and prices. */
    val details: StationResponse? = null,
    val isSelected: Boolean = false
) : Serializable {
    fun getDistance(context: Context, short: Boolean): String =
        distanceKm?.let { context.getString(if (short) R.string.station_distance_short else R.string.station_distance, it) } ?: ""

    fun getTimeDistance(context: Context): String =
        travelMinutes?.let { context.getString(R.string.station_time_distance, it) } ?: ""

    fun getOpeningHoursString(context: Context): String = openingHours ?: context.getString(R.string.station_open_nonstop)

    /** Shows the closed label only while the station is closed. */
    fun getClosedStateString(view: TextView, context: Context) {
        view.text = if (isClosed) context.getString(R.string.station_closed) else ""
        view.visibility = if (isClosed) android.view.View.VISIBLE else android.view.View.GONE
    }
}

/** A station pin of the map; the anchors are ids of float resources. */
data class StationClusterItem(
    val id: String,
    val name: String,
    val latLng: LatLng,
    val iconRes: Int,
    val xAnchor: Int = R.dimen.station_marker_anchor_x,
    val yAnchor: Int = R.dimen.station_marker_anchor_y,
    val zIndex: Float = 0f
) : ClusterItem {
    /** Made when the map draws the pin, as the maps' bitmap factory needs a ready map. */
    val icon: BitmapDescriptor get() = BitmapDescriptorFactory.fromResource(iconRes)

    override fun getPosition(): LatLng = latLng
    override fun getTitle(): String = name
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float = zIndex
}
