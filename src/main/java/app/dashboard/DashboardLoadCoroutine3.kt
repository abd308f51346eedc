package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardViewModel

// Single-branch wrapper: calls tokenRefreshHelper.refreshToken() and completes with Unit.
class DashboardLoadCoroutine3(private val owner: DashboardViewModel) {
    /**
     * Suspends until refreshToken returns; any exception it throws reaches the caller.
     */
    suspend operator fun invoke() {
        owner.tokenRefreshHelper.refreshToken()
    }
}
