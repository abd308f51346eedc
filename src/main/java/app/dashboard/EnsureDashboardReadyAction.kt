/*
 * Moves the view model to OfferDeepLinkRoute unless its current state is already
 * LoyaltyDeepLinkRoute.
 */
package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardViewModel

class EnsureDashboardReadyAction(private val viewModel: DashboardViewModel) : () -> Unit {
	override fun invoke() {
		if (viewModel.currentState != LoyaltyDeepLinkRoute) {
			viewModel.updateState(OfferDeepLinkRoute)
		}
	}
}
