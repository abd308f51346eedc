/*
 * Click handler that, when the button is tapped, launches a consent action on the fragment's view
 * model using the prize game data from the fragment's navigation arguments.
 */
package app.consent

import android.view.View
import hu.jalbenex.core.ui.pwg.consent.PrizeWinningGameConsentAction
import hu.jalbenex.core.ui.pwg.consent.PrizeWinningGameConsentFragment
import hu.jalbenex.core.ui.pwg.consent.PrizeWinningGameConsentViewModel

class ConsentButtonClickListener(private val fragment: PrizeWinningGameConsentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.viewModel as PrizeWinningGameConsentViewModel).apply {
            launch(PrizeWinningGameConsentAction(fragment.args.prizeWinningGameData, this, null))
        }
    }
}
