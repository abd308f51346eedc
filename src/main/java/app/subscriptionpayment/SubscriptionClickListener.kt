/*
 * Serves clicks for two screens with one listener class. The fragment is cast to the screen type
 * matching kind, so a mismatched pair throws ClassCastException.
 */
package app.subscriptionpayment

import android.view.View
import androidx.navigation.fragment.findNavController
import app.databinding.TransactionOwner
import app.navigation.navigateSafely
import app.ui.BaseFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsFragment
import hu.jalbenex.core.ui.subscription.subscriptionDetail.edit.EditSubscriptionFragment

// kind 0 navigates from the edit subscription screen, any other kind toggles the fuel amount options.
class SubscriptionClickListener(
    val fragment: BaseFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val editFragment = fragment as EditSubscriptionFragment
                // Goes to a fixed destination through navigateSafely, with no arguments, options
                // or extras.
                editFragment.findNavController().navigateSafely(2131362322, null, null, null)
            }
            else -> {
                // Checking the first option and unchecking the second leaves exactly one option
                // selected. binding!! throws if the view binding is already null.
                val optionsFragment = fragment as SelectFuelAmountOptionsFragment
                (optionsFragment.binding!! as TransactionOwner).firstOption.isChecked = true
                (optionsFragment.binding!! as TransactionOwner).secondOption.isChecked = false
            }
        }
    }
}
