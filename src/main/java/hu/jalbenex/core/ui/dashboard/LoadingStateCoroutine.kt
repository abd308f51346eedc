package hu.jalbenex.core.ui.dashboard

import kotlinx.coroutines.CoroutineScope

/** Loads the dashboard's data source again from the backend, then posts [DashboardViewModel.NoOpState]. */
class LoadingStateCoroutine(private val vm: DashboardViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.dashboardPresenter.dataSource.refresh()
        // Posted only after refresh() returns; if refresh() throws, no state follows.
        vm.postQueuedEvent(DashboardViewModel.NoOpState)
    }
}
