package fuelamount

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.PaymentBundle

/** From the fuel amount to the fueling overview, with the payment bundle as "paymentBundle". */
data class PaymentAction(val paymentBundle: PaymentBundle) : NavDirections {
    override val actionId = R.id.action_selectFuelAmount_to_fuelingOverview
    override val arguments: Bundle get() = bundleOf("paymentBundle" to paymentBundle)
}
