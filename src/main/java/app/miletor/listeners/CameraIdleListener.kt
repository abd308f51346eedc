package app.miletor.listeners

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.stationfinderfilter.StationDistance
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters
import hu.jalbenex.core.ui.miletor.MileTorFragment
import kotlin.math.hypot

/**
 * Handles the end of a camera move: reclusters, updates the distance filter from the viewport
 * and runs a pending area search or shows the "Search this area" button.
 */
internal class CameraIdleListener(
    private val fragment: MileTorFragment
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        // The cluster manager reclusters only when it is told the camera has stopped.
        fragment.clusterManager?.onCameraIdle()

        // Update distance filter from current viewport
        if (fragment.filterDistanceDirty) {
            fragment.map?.projection?.visibleRegion?.let { region ->
                val south = region.nearLeft
                // Midpoint of the bottom edge; heightCenter is the midpoint of the left edge.
                val widthCenter = LatLngBounds.Builder()
                    .include(south)
                    .include(region.nearRight)
                    .build()
                    .center
                val heightCenter = LatLngBounds.Builder()
                    .include(south)
                    .include(region.farLeft)
                    .build()
                    .center

                val center = region.latLngBounds.center
                // Radius is the hypot of the centre's distance to both edge midpoints, in whole
                // km, capped by station_max_distance. For example, 3000 m and 4000 m give 5 km.
                val maxDistance = minOf(
                    (hypot(
                        SphericalUtil.computeDistanceBetween(widthCenter, center),
                        SphericalUtil.computeDistanceBetween(heightCenter, center)
                    ) / 1000).toInt(),
                    fragment.resources.getInteger(R.integer.station_max_distance)
                )

                // Truncation can yield 0 when zoomed in close, so the filter never goes below 1
                // km.
                val maxDistance1Km = 1.coerceAtLeast(maxDistance)
                val filterHolder = fragment.viewModel().filterHolder
                val filters = filterHolder.getStationFilters() ?: StationFilters()
                filters.distance = StationDistance(maxDistance1Km)
                // When nothing is cached yet, default filters with only the distance set are
                // stored.
                filterHolder.stationFilterInteractor.stationFilterDataSource.cachedFilters = filters
            }
            // Cleared even without a projection, so the distance is recomputed only after it is
            // flagged again.
            fragment.filterDistanceDirty = false
        }

        fragment.binding?.locationPanel?.visibility = View.GONE

        // Run a pending area search or offer "Search this area"
        if (fragment.pendingAreaSearch) {
            fragment.pendingAreaSearch = false
            fragment.searchArea(fragment.pendingArea)
            fragment.pendingArea = null
        } else {
            // Read before the reset at the end of this method.
            val cameraMoved = fragment.cameraMovedByCode
            val searchBtnVisible = fragment.searchThisArea.visibility == View.VISIBLE
            // Log only when the button appears after a camera move not made by code.
            if (!searchBtnVisible && !cameraMoved) {
                fragment.analytics.logEvent("search_this_area_visible", null)
            }
            fragment.searchThisArea.visibility = View.VISIBLE
        }

        // Reset on every idle, so only the first idle after a code-driven move skips the analytics
        // event.
        fragment.cameraMovedByCode = false
    }
}
