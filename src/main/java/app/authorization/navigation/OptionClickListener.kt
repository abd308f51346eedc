/*
 * Handles a click for one of two fragments, chosen by kind: 0 sends the registration method
 * selector to registration in Email mode. Any other value checks the option button and unchecks
 * the other option button in the fuel amount options fragment's binding.
 */
package app.authorization.navigation

import android.view.View
import androidx.navigation.fragment.findNavController
import app.databinding.TransactionOwner
import app.ui.CoroutineLauncher
import app.ui.BaseFragment
import hu.jalbenex.core.ui.authorization.registration.Email
import hu.jalbenex.core.ui.authorization.registrationmethod.RegistrationMethodSelectorFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsFragment

class OptionClickListener(
    private val target: BaseFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as RegistrationMethodSelectorFragment
                CoroutineLauncher.navigate(
                    fragment.findNavController(),
                    RegistrationMethodToRegistrationAction(Email),
                    null
                )
            }
            else -> {
                // Requires a non-null binding, so this runs only while the fragment's view binding
                // exists.
                val fragment = target as SelectFuelAmountOptionsFragment
                (fragment.binding!! as TransactionOwner).optionButton.isChecked = true
                (fragment.binding!! as TransactionOwner).otherOptionButton.isChecked = false
            }
        }
    }
}
