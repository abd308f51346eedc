/*
 * Applies the given state only while the view model's current state is still NoopDeepLinkRoute, so
 * it never replaces a state that is already set.
 */
package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

class DashboardStateSyncAction(
	private val viewModel: DashboardViewModel,
	private val state: BaseDeepLinkRoute
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (viewModel.currentState == NoopDeepLinkRoute) {
			viewModel.updateState(state)
		}
	}
}
