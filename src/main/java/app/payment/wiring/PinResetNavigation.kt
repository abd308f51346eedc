package app.payment.wiring

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.pin.reset.PinResetData

/** From the payment and billing details to the PIN reset, with its data as "data". */
data class PinResetNavigation(val data: PinResetData) : NavDirections {
    override val actionId = R.id.action_paymentAndBillingDetails_to_pinReset
    override val arguments: Bundle get() = bundleOf("data" to data)
}
