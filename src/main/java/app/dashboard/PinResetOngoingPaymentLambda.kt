/*
 * After a PIN reset message, shows the message's success toast and starts the setup flow from
 * ONGOING_PAYMENT, always as a Fueling payment.
 */
package app.dashboard

import hu.jalbenex.core.domain.model.pap.PinResetSuccessMessage
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment

class PinResetOngoingPaymentLambda(private val fragment: DashboardFragment) : (Any?) -> Unit {
	override fun invoke(it: Any?) {
		fragment.showSuccessToast((it as PinResetSuccessMessage).message.resId)
		fragment.startSetupFlow(SetupFlowStartingPoint.ONGOING_PAYMENT, TypeOfPayment.Fueling, null)
	}
}
