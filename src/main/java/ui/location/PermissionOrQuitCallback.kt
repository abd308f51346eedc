/*
 * Callback chosen by id. Id 0 is the grant handler for fine location from
 * LocationConsentClickListener outside API 29. It reports allow and then, on API 30 and above,
 * asks for background location, with PermissionOrPaymentCallback or DenyOrLinkCallback as the
 * outcome handlers. Below API 30 it sets up geofencing and proceeds at once. Any other id opens
 * the quit-fueling dialog for the current station and pump.
 */
package ui.location

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.GeofenceSetupListener
import app.navigation.navigateSafely as navigateWithController
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import fuelamount.QuitFuelingAction
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountFragment
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent

class PermissionOrQuitCallback(
    private val target: Fragment,
    private val id: Int
) : Function0<Unit> {

    override fun invoke() {

        when (id) {

            0 -> {
                val fragment = target as LocationServicesFragment
                // On API 30 and above, allow is reported here and then again, or replaced by deny,
                // by the background-request callback.
                fragment.reportStatus(LocationSelectedEvent.Status.allow)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.permissionRequester.requestPermission(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        PermissionOrPaymentCallback(fragment, 0),
                        DenyOrLinkCallback(fragment, 0)
                    )
                } else {
                    // Fails fast when the marketing cloud manager was never injected
                    fragment.marketingCloudManager
                    SFMCSdk.requestSdk(GeofenceSetupListener())
                    fragment.proceed()
                }
            }

            
            else -> {
                val fragment = target as SelectFuelAmountFragment
                val navController = fragment.findNavController()
                // The dialog data takes the before-payment config, the select-amount screen name,
                // and the station id and pump number from this fragment's payment bundle.
                val params = QuitFuelingDialogData(
                    QuitFuelingScreenConfig.BEFORE_PAYMENT,
                    null,
                    -1L,
                    AuthenticationSource.PAYMENT_FLOW,
                    ScreenName.PAP_SELECT_FUELING_AMOUNT,
                    fragment.args.paymentBundle.stationId,
                    fragment.args.paymentBundle.pump.pumpNumber
                )
                navController.navigateWithController(QuitFuelingAction(params), null)
            }
        }
    }
}
