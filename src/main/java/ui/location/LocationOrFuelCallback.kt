/*
 * Callback chosen by id. Id 0 handles granted location on API 29: it reports allow, requests the
 * marketing cloud SDK with a geofence setup listener, and proceeds. Any other id posts a
 * close-mode result of 0 and dismisses the fuel-amount dialog.
 */
package ui.location

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.auth.GeofenceSetupListener
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountDialogFragment
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent

class LocationOrFuelCallback(
    private val target: Fragment,
    private val id: Int
) : Function0<Unit> {

    override fun invoke() {

        when (id) {
            0 -> {
                val fr = target as LocationServicesFragment
                fr.reportStatus(LocationSelectedEvent.Status.allow)
                // Fails fast when the marketing cloud manager was never injected
                fr.marketingCloudManager
                // Geofence setup is requested before proceed moves the screen on.
                SFMCSdk.requestSdk(GeofenceSetupListener())
                fr.proceed()
            }
            else -> {
                val result = bundleOf("KEY_DIALOG_CLOSE_MODE" to 0)
                val fragment = target as SelectFuelAmountDialogFragment
                // The result is posted before dismiss, so a listener on this request key receives
                // it when the dialog closes.
                fragment.setFragmentResult("KEY_DIALOG_CLOSE_MODE_REQUEST", result)
                fragment.dismiss()
            }
        }
    }
}
