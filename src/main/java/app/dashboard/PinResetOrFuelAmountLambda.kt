/*
 * Handles two events depending on kind. Kind 0 reacts to a PIN reset on the dashboard, and any
 * other kind passes a selected fuel amount option to the fuel amount view model.
 */
package app.dashboard

import app.ui.BaseFragment
import app.viewmodel.ViewModelLauncher as BasePresenter
import hu.jalbenex.core.domain.model.pap.PinResetSuccessMessage
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.options.AmountOptionSelectedCoroutine
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsViewModel
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import hu.jalbenex.core.domain.model.pap.PaymentBundle

class PinResetOrFuelAmountLambda(private val target: BaseFragment, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			// Shows the success toast, then starts the setup flow from DASHBOARD with the payment
			// type the message carries.
			0 -> {
				(target as DashboardFragment).showSuccessToast((p1 as PinResetSuccessMessage).message.resId)
				(target as DashboardFragment).startSetupFlow(SetupFlowStartingPoint.DASHBOARD, (p1 as PinResetSuccessMessage).typeOfPayment, null)
			}
			else -> {
				val viewModel = (target as SelectFuelAmountOptionsFragment).viewModel as SelectFuelAmountOptionsViewModel
				val paymentBundle: PaymentBundle = (target as SelectFuelAmountOptionsFragment).state().paymentBundle
				// p1 must be a String. It goes, together with the screen state's payment bundle,
				// into AmountOptionSelectedCoroutine, which is launched on the view model.
				BasePresenter.launch(viewModel, AmountOptionSelectedCoroutine(viewModel, paymentBundle, p1 as String, null))
			}
		}
	}
}
