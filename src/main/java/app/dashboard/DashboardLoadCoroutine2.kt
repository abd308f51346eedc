/*
 * Coroutine body that calls loadDashboard with a nested action, and that action fetches dashboard
 * data with false as its argument.
 */
package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

class DashboardLoadCoroutine2(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.loadDashboard(RefreshDashboardCoroutine(viewModel))
	}

	class RefreshDashboardCoroutine(private val viewModel: DashboardViewModel) : suspend () -> Unit {
		override suspend fun invoke() {
			viewModel.fetchDashboardData(false)
		}
	}
}
