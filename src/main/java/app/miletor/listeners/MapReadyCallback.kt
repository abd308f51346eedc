package app.miletor.listeners

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.miletor.MileTorFragment
import logging.AppLog

/**
 * Runs once the map has loaded: installs the camera-idle listener, sets the initial camera position,
 * searches the area when the location is not ready and requests the fine location permission.
 */
internal class MapReadyCallback(
    private val activity: MileTorFragment,
    private val controller: GoogleMap
) : GoogleMap.OnMapLoadedCallback {

    /**
     * Tiles may finish loading after the fragment is detached, so nothing below runs unless it is
     * still added.
     */
    override fun onMapLoaded() {
        // Guard that the fragment is still attached.
        if (!activity.isAdded) return

        // Installed only after loading, so camera-idle handling starts once the map has drawn.
        controller.setOnCameraIdleListener(CameraIdleListener(activity))

        AppLog.logger.tag("STATION_FINDER_LOG")
        AppLog.logger.info("moveCamera@OnMapReadyCallback->setOnMapLoadedCallback")

        // mark as programmatic so CameraIdleListener
        // doesn't log the "Search this area" event
        activity.cameraMovedByCode = true

        // Initial camera position
        if (!activity.initialCameraSet) {
            // The resource must hold "lat,lng". A value without a comma, or with non-numeric
            // parts, throws here.
            val latLng = activity.getString(R.string.initial_location).split(",")
                .let { LatLng(it[0].toDouble(), it[1].toDouble()) }

            controller.moveCamera(
                CameraUpdateFactory.newCameraPosition(activity.buildCamera(latLng, null))
            )
            // Once set, a later map load keeps the current camera instead of jumping back to the
            // initial location.
            activity.initialCameraSet = true
        }

        // Without a ready location, searches at once with no explicit area. Otherwise the location
        // callback queues the search.
        if (!activity.isLocationReady()) {
            activity.searchArea(null)
        }

        // Asked after the camera is placed. A grant enables the my-location layer, and a denial
        // goes to onFineLocationDenied.
        activity.permissionRequester.requestPermission(
            "android.permission.ACCESS_FINE_LOCATION",
            activity::enableMyLocationOnMap,
            activity::onFineLocationDenied
        )
    }
}
