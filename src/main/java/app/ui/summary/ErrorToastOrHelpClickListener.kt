/*
 * A click listener shared by two screens, with behaviour chosen by action. Action 0 shows an error
 * toast on the summary screen. Any other value opens the prize-winning-game help dialog.
 */
package app.ui.summary

import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.SummaryBinding
import navigation.DialogNavigator
import navhost.NavControllerProvider
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.summary.SummaryFragment
import hu.jalbenex.core.ui.pwg.entered.PrizeWinningGameEnteredFragment
import hu.jalbenex.core.util.PaymentUtils

class ErrorToastOrHelpClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment must match the branch. Passing the wrong fragment type makes the cast below
        // throw ClassCastException.
        when (action) {
            0 -> {
                fragment as SummaryFragment
                fragment.run {
                    // The analytics manager comes from the fragment's presenter, which must be a
                    // SummaryViewModel. The toast view is the binding's errorToast.
                    PaymentUtils.showErrorToast(
                        requireContext(),
                        (presenter() as SummaryViewModel).analyticsManager,
                        (binding!! as SummaryBinding).errorToast,
                        2132018863,
                        null
                    )
                }
            }
            else -> {
                fragment as PrizeWinningGameEnteredFragment
                // Navigation uses the fragment's own nav controller and passes no arguments.
                DialogNavigator.navigate(
                    R.id.action_prizeWinningGameLandingFragment_to_prizeWinningGameHelpDialogFragment,
                    NavControllerProvider.getNavController(fragment),
                    null
                )
            }
        }
    }
}
