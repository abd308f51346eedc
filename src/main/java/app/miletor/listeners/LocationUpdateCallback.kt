package app.miletor.listeners

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import hu.jalbenex.core.ui.miletor.MileTorFragment
import logging.AppLog

/**
 * Moves the camera to the first location received after the "my location" layer was enabled.
 */
internal class LocationUpdateCallback(
    private val activity: MileTorFragment
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        // Only the first fix moves the camera; later updates return here.
        if (activity.locationEnabled) return
        activity.locationEnabled = true

        // Let the next camera-idle event run the pending area search.
        activity.pendingAreaSearch = true

        AppLog.logger.tag("STATION_FINDER_LOG")
        AppLog.logger.info("moveCameraSafe@enableMyLocationOnMap->MyLocationOnMapManager")

        // mark as programmatic so CameraIdleListener
        // doesn't log the "Search this area" event
        activity.cameraMovedByCode = true

        // With no map yet, the flags above stay set, so the next camera idle still runs the
        // pending search.
        activity.map?.let { gmap ->
            val cameraUpdate =
                CameraUpdateFactory.newCameraPosition(
                    activity.buildCamera(LatLng(location.latitude, location.longitude), null)
                )
            // moveCamera can throw before the map is laid out. The retry replaces the map's single
            // loaded callback, including MapReadyCallback.
            try {
                gmap.moveCamera(cameraUpdate)
            } catch (e: RuntimeException) {
                // Retry once the map has finished loading.
                gmap.setOnMapLoadedCallback { gmap.moveCamera(cameraUpdate) }
            }
        }
    }
}
