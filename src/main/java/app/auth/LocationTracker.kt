/*
 * Wraps the fused location client for one map. startLocationUpdates registers a
 * LocationUpdateCallback on the main looper; that callback writes each latest fix into
 * lastLocation and creates or moves locationMarker and accuracyCircle here. stopLocationUpdates
 * unregisters that same callback instance, and the started flag makes repeated start or stop calls
 * do nothing.
 */
package app.auth

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker

class LocationTracker(
    val context: Context,
    val googleMap: GoogleMap,
    onLocationChanged: ((Location) -> Unit)?
) {
    /**
     * Ensures the callback is registered at most once at a time.
     */
    private var started = false
    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationCallback = LocationUpdateCallback(this, onLocationChanged)
    var locationMarker: Marker? = null
    var accuracyCircle: Circle? = null
    var lastLocation: Location? = null

    fun startLocationUpdates() {
        if (!started) {
            // Updates use high-accuracy priority with a 1000 ms interval and arrive on the main
            // looper, so the callback can work with map objects directly.
            val request: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()
            locationClient.requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )
            started = true
        }
    }

    fun stopLocationUpdates() {
        if (started) {
            locationClient.removeLocationUpdates(locationCallback)
            started = false
        }
    }

}
