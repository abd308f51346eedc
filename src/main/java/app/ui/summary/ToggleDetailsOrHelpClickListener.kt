/*
 * A two-mode click listener. Action 0 expands or collapses the summary details with an animated
 * transition and updates the details button. Any other value opens the prize-winning-game help
 * dialog. The fragment has to be the type that matches its branch, or the cast fails.
 */
package app.ui.summary

import android.view.View
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.databinding.SummaryBinding
import navigation.DialogNavigator
import navhost.NavControllerProvider
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.summary.SummaryFragment
import hu.jalbenex.core.ui.pwg.entered.PrizeWinningGameEnteredFragment

class ToggleDetailsOrHelpClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment as SummaryFragment
                // The delayed transition has to begin before the visibility change, so
                // AutoTransition can animate the resulting layout change inside contentContainer.
                TransitionManager.beginDelayedTransition((fragment.binding!! as SummaryBinding).contentContainer, AutoTransition())
                (fragment.binding!! as SummaryBinding).detailsContainer.visibility = if ((fragment.binding!! as SummaryBinding).detailsContainer.visibility == View.VISIBLE)
                    View.GONE else View.VISIBLE
                // The new visibility is read back, so the button's text and icon resources
                // describe the state after the toggle.
                if ((fragment.binding!! as SummaryBinding).detailsContainer.visibility == View.VISIBLE)
                    fragment.updateDetailsButton(2132018883, 2131231134)
                else
                    fragment.updateDetailsButton(2132018885, 2131231130)
            }
            else -> {
                fragment as PrizeWinningGameEnteredFragment
                // This is the same help-dialog navigation as the non-zero action of
                // ErrorToastOrHelpClickListener.
                DialogNavigator.navigate(
                    R.id.action_prizeWinningGameLandingFragment_to_prizeWinningGameHelpDialogFragment,
                    NavControllerProvider.getNavController(fragment),
                    null
                )
            }
        }
    }
}
