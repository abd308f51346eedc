package app.pap

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.PaymentBundle

/** From the fuel amount options to the fueling overview, with the payment bundle as "paymentBundle". */
data class OptionsToPaymentAction(val paymentBundle: PaymentBundle) : NavDirections {
    override val actionId = R.id.action_selectFuelAmountOptions_to_fuelingOverview
    override val arguments: Bundle get() = bundleOf("paymentBundle" to paymentBundle)
}
