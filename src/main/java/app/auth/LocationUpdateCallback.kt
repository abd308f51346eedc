/*
 * Handles each batch of fused location results by taking its last fix and mirroring it on the
 * tracker's map. The first fix is also passed to the optional listener. The marker and the
 * accuracy circle are built the first time they are needed and only repositioned afterwards, and
 * all of this state is kept on the tracker.
 */
package app.auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import hu.jalbenex.core.R

class LocationUpdateCallback(
    private val tracker: LocationTracker,
    private val onLocationChanged: ((Location) -> Unit)?
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation ?: return
        with(tracker) {
            // lastLocation is null only before the first fix, so the listener fires once per
            // tracker; stopLocationUpdates does not reset lastLocation.
            if (lastLocation == null) {
                onLocationChanged?.invoke(location)
            }
            lastLocation = location

            val currentLocationMarker = locationMarker
            val mapWrapper = googleMap
            if (currentLocationMarker == null) {
                val markerOptions = MarkerOptions()
                // Location marker
                val halo = ResourcesCompat.getDrawable(context.resources, R.drawable.halo, null)
                // Marker icons take bitmaps, not drawables, so the halo drawable is rendered at
                // its intrinsic size into an ARGB bitmap.
                halo!!.setBounds(0, 0, halo.intrinsicWidth, halo.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(halo.intrinsicWidth, halo.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                halo.draw(canvas)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                markerOptions.anchor(0.5f, 0.5f)
                markerOptions.position(LatLng(location.latitude, location.longitude))
                // The centre anchor keeps the dot centred on the fix, and the highest z-index
                // draws it above other markers, while the circle uses the lowest z-index.
                markerOptions.zIndex(Float.MAX_VALUE)
                locationMarker = mapWrapper.addMarker(markerOptions)
            }

            var accuracyCircle = accuracyCircle
            if (accuracyCircle == null) {
                val color = ContextCompat.getColor(context, R.color.coral_100)
                val circleOptions = CircleOptions()
                    .fillColor(color)
                    .strokeColor(Color.TRANSPARENT)
                    .center(LatLng(location.latitude, location.longitude))
                    .radius(location.accuracy.toDouble().takeIf { it > 0 } ?: 0.0)
                    .zIndex(Float.MIN_VALUE)
                accuracyCircle = mapWrapper.addCircle(circleOptions)
                tracker.accuracyCircle = accuracyCircle
            }

            locationMarker?.position = LatLng(location.latitude, location.longitude)
            accuracyCircle.center = LatLng(location.latitude, location.longitude)
            // A non-positive accuracy gives radius 0.0. For example, an accuracy of 12.5 m gives
            // 12.5, and an accuracy of 0 gives 0.0.
            accuracyCircle.radius = location.accuracy.toDouble().takeIf { it > 0 } ?: 0.0
        }
    }
}
