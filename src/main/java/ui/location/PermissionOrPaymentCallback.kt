/*
 * Callback chosen by id. Id 0 is the grant handler for the background location request in
 * PermissionOrQuitCallback: it reports allow, requests the marketing cloud SDK with a geofence
 * setup listener, and proceeds. Any other id logs an automatic pre-payment selection with the
 * entered amount and its price, then navigates to payment with the fragment's payment bundle.
 */
package ui.location

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.GeofenceSetupListener
import app.navigation.navigateSafely as navigateWithController
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import fuelamount.PapFuelingViewModel
import fuelamount.PaymentAction
import hu.jalbenex.core.ui.pap.selectfuelamount.SelectFuelAmountFragment
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.util.analytics.AnalyticsEnum
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent
import hu.jalbenex.core.util.analytics.event.payment.PapFuelingMethodSelectedEvent

class PermissionOrPaymentCallback(
    private val target: Fragment,
    private val id: Int
) : Function0<Unit> {

    override fun invoke() {

        when (id) {

            0 -> {
                val fragment = target as LocationServicesFragment
                fragment.reportStatus(LocationSelectedEvent.Status.allow)
                // Fails fast when the marketing cloud manager was never injected
                fragment.marketingCloudManager
                SFMCSdk.requestSdk(GeofenceSetupListener())
                fragment.proceed()
            }

            
            else -> {
                val fragment = target as SelectFuelAmountFragment
                val vm = fragment.viewModel as PapFuelingViewModel
                val binding = fragment.binding!!

                // The amount is read once, so the logged amount and the price computed from it
                // match.
                val amount = binding.amountInput.getFloatValue()
                vm.analytics.logEvent(PapFuelingMethodSelectedEvent(
                    PapFuelingMethodSelectedEvent.Method.pre_payment,
                    PapFuelingMethodSelectedEvent.SelectionType.automatic,
                    AnalyticsEnum.PostPaymentStatus.unavailable,
                    amount,
                    vm.calculatePrice(amount))
                )
                val navController = fragment.findNavController()
                // navigateSafely is imported under this alias, and here it is called with a null
                // second argument.
                navController.navigateWithController(PaymentAction(fragment.args.paymentBundle), null)
            }
        }
    }
}
