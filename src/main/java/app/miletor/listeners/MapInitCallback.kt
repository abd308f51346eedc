/*
 * Configures the GoogleMap as soon as it is ready and chains the rest of the setup. A map-loaded
 * callback is registered, the fab gets the "Where am I?" action, and a camera-move listener is
 * set. A cluster manager is built over the fragment's station markers. The style, UI settings, map
 * reference and cluster manager are applied only while the fragment is added. The callbacks and
 * listeners are installed either way.
 */
package app.miletor.listeners

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import clicks.setOnClick as setSafeOnClickListener
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.StationClusterItem
import hu.jalbenex.core.ui.miletor.MileTorFragment

/**
 * Initialises the map once it is ready: style, UI settings, listeners and the cluster manager.
 */
internal class MapInitCallback(
    private val activity: MileTorFragment
) : OnMapReadyCallback {

    override fun onMapReady(w: GoogleMap) {
        // When the fragment is detached, requireContext would throw, so the map reference and
        // style are skipped.
        if (activity.isAdded) {
            activity.map = w
            w.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity.requireContext(), R.raw.map))
            with(w.uiSettings) {
                isCompassEnabled = true
                isMyLocationButtonEnabled = false
                isZoomControlsEnabled = false
                isMapToolbarEnabled = false
            }
        }

        // Camera-idle handling, the initial camera move and the permission request wait until
        // MapReadyCallback runs.
        w.setOnMapLoadedCallback(MapReadyCallback(activity, w))

        activity.binding?.fab?.setSafeOnClickListener(ClickActionListener(0, activity, w))

        // CardHolderTextListener.onCameraMove has an empty body, so camera moves trigger nothing
        // here.
        w.setOnCameraMoveListener(CardHolderTextListener(activity))

        // Initialize the cluster manager
        if (activity.isAdded && activity.clusterManager == null) {
            // The manager is created only once. A later onMapReady keeps the existing manager and
            // its items.
            activity.clusterManager = ClusterManager<StationClusterItem>(activity.requireContext(), w).apply {
                // Set custom renderer for the cluster manager
                renderer = StationClusterRenderer(activity.requireContext(), w, this)
                // The fragment handles both single-item clicks and whole-cluster clicks.
                setOnClusterItemClickListener(activity)
                setOnClusterClickListener(activity)

                // Only the keys of markerMap are added, and cluster() then groups them for the
                // current camera.
                addItems(activity.markerMap.keys)
                cluster()
            }
        }
    }
}
