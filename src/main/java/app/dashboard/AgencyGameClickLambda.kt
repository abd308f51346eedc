/*
 * Click handler whose behaviour depends on kind. Kind 0 routes an AgencyGame from the dashboard to
 * one of two destinations, and any other kind reloads badges on a BadgesFragment. A wrong fragment
 * or argument type for the kind throws ClassCastException.
 */
package app.dashboard

import androidx.navigation.fragment.findNavController
import app.badges.BadgesReloadCoroutine
import app.badges.BadgesViewModel
import app.ui.BaseFragment
import app.ui.navigateSafe
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.profile.badges.BadgesFragment

class AgencyGameClickLambda(private val target: BaseFragment, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				// p1 must be an AgencyGame. Consented games go to TokenRefreshError and the rest
				// go to LiveValue.
				if ((p1 as AgencyGame).agencyGame.consented) {
					(target as DashboardFragment).findNavController().navigateSafe(TokenRefreshError(p1), null)
				} else {
					(target as DashboardFragment).findNavController().navigateSafe(LiveValue(p1), null)
				}
			}
			else -> {
				// Launches BadgesReloadCoroutine on the fragment's view model through
				// BasePresenter.launch.
				val viewModel = (target as BadgesFragment).viewModel as BadgesViewModel
				BasePresenter.launch(viewModel, BadgesReloadCoroutine(viewModel, null))
			}
		}
	}
}
