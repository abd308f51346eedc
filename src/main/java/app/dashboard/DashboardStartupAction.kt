/*
 * Holds three no-argument actions chosen by kind, and each casts target to the type it needs. Kind
 * 0 requests the Marketing Cloud SDK from the dashboard, and kind 1 builds the app's initial
 * state. Any other kind opens the quit-fueling dialog from the fuel amount screen. That dialog
 * uses BEFORE_PAYMENT and takes the station id and pump number from the fragment's current payment
 * bundle.
 */
package app.dashboard

import android.content.ComponentCallbacks
import androidx.navigation.fragment.findNavController
import app.auth.MessageSetupListener
import component.marketingCloudManager
import hu.jalbenex.core.CoreApplication
import app.pap.QuitFuelingDirections
import app.state.InitialState
import app.ui.navigateSafe
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsFragment

class DashboardStartupAction(private val target: ComponentCallbacks, private val kind: Int) : () -> Any {
	override fun invoke(): Any {
		when (kind) {
			0 -> {
				// Fails early when the lateinit manager was never injected.
				(target as DashboardFragment).marketingCloudManager
				// requestSdk hands the SDK to MessageSetupListener when it is available.
				SFMCSdk.requestSdk(MessageSetupListener())
				return Unit
			}
			1 -> {
				// The cast only checks the target type; the returned InitialState(0) does not
				// depend on the application.
				target as CoreApplication
				return InitialState(0)
			}
			else -> {
				(target as SelectFuelAmountOptionsFragment).findNavController().navigateSafe(QuitFuelingDirections(QuitFuelingDialogData(QuitFuelingScreenConfig.BEFORE_PAYMENT, null, -1L, screenName = ScreenName.PAP_SELECT_FUELING_OPTIONS, authenticationSource = AuthenticationSource.PAYMENT_FLOW, stationId = (target as SelectFuelAmountOptionsFragment).state().paymentBundle.stationId, pumpNumber = (target as SelectFuelAmountOptionsFragment).state().paymentBundle.pump.pumpNumber)), null)
				return Unit
			}
		}
	}
}
