/*
 * Loads the dashboard through the owner's interactor with forceRefresh and userEvaluation, then
 * maps the result through DashboardResponseMapper(owner).
 */
package app.dashboard

class DashboardLoadCoroutine(
    private val owner: DashboardBlockFlattener,
    private val forceRefresh: Boolean,
    private val userEvaluation: () -> Unit
) {

    suspend operator fun invoke() =
        owner.dashboardInteractor.loadDashboard(forceRefresh, userEvaluation)
        .map(DashboardResponseMapper(owner))
}
