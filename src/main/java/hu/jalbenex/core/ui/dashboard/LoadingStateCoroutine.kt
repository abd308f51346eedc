package hu.jalbenex.core.ui.dashboard

suspend fun LoadingStateCoroutine(vm: DashboardViewModel) {
    vm.dashboardPresenter.dataSource.refresh()
    // Posted only after refresh() returns; if refresh() throws, no state follows.
    vm.updateState(DashboardViewModel.NoOpState)
}
