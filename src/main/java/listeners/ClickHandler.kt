/*
 * Dispatches a view click on the integer type fixed at construction: 0 navigates from a
 * ClaimABadgeDialogFragment through DialogNavigator, 1 dismisses a Dialog, and any other value
 * sends both reconsent check box states to the ReconsentActivity's view model.
 */
package listeners

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.findNavController
import app.viewmodel.launch
import hu.jalbenex.core.controller.reconsent.ReconsentActivity
import hu.jalbenex.core.controller.reconsent.ReconsentViewModel
import hu.jalbenex.core.ui.dashboard.badge.claimabadge.ClaimABadgeDialogFragment
import navigation.DialogNavigator

class ClickHandler(private val listener: View.OnCreateContextMenuListener, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch casts listener to the host class it expects, so a listener of another class
        // for the given type fails with ClassCastException.
        when (type) {
            0 -> DialogNavigator.navigate(2131361904, (listener as ClaimABadgeDialogFragment).findNavController(), null)
            1 -> (listener as Dialog).dismiss()
            else -> {
                val activity = listener as ReconsentActivity
                val viewModel = activity.viewModel() as ReconsentViewModel
                val firstChecked = activity.vb.firstCheckBox.isChecked
                val secondChecked = activity.vb.secondCheckBox.isChecked
                viewModel.launch { viewModel.updateConsents(firstChecked, secondChecked) }
            }
        }
    }
}
