/*
 * Suspending wrapper returning the dashboard interactor's loadDashboard(true, null) result
 * unchanged.
 */
package app.checkout

class ProfileLoadCoroutine(private val owner: PerformanceTestRepositories) {
    suspend operator fun invoke() = owner.dashboardInteractor.loadDashboard(true, null)
}
