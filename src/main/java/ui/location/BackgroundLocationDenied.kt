package ui.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent

/**
 * Fine and background location, asked together, were not both granted: the refusal is reported;
 * with fine location the flow goes on, without it pay at the pump is left.
 */
class BackgroundLocationDenied(private val fragment: LocationServicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.reportStatus(LocationSelectedEvent.Status.deny)
        val fine = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (fine == PackageManager.PERMISSION_GRANTED) fragment.proceed() else fragment.quit()
    }
}
