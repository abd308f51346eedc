/*
 * Handles a click for one of two fragments, chosen by kind: 0 calls the registration method
 * selector's sign-up handler. Any other value sends the fuel amount options fragment to payment,
 * using the payment bundle from its arguments.
 */
package app.authorization.navigation

import android.view.View
import androidx.navigation.fragment.findNavController
import app.pap.OptionsToPaymentAction
import app.ui.CoroutineLauncher
import app.ui.BaseFragment
import hu.jalbenex.core.ui.authorization.registrationmethod.RegistrationMethodSelectorFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsFragment

class ActionClickListener(
    private val target: BaseFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The target is cast to match kind, so the fragment and kind given at construction
            // must agree.
            0 -> (target as RegistrationMethodSelectorFragment).onSignUpClick()
            else -> {
                val fragment = target as SelectFuelAmountOptionsFragment
                val bundle = fragment.args.paymentBundle
                CoroutineLauncher.navigate(
                    fragment.findNavController(),
                    OptionsToPaymentAction(bundle),
                    null
                )
            }
        }
    }
}
