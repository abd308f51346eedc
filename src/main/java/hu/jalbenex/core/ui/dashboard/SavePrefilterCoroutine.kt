/*
 * Applies the dashboard prefilter with a given id: it finds it in the loyalty data, stores a
 * resume-state preference, then posts StationPrefilterReady. With several values it posts a list
 * model for the user to choose from. With one value it writes that value straight into the cached
 * station filters and posts its brands and filter type.
 */
package hu.jalbenex.core.ui.dashboard

import hu.jalbenex.core.data.network.model.miletor.IdNamePair
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters
import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterOption
import hu.jalbenex.core.ui.dashboard.stationprefilter.PreFilterItemPresentationModel
import hu.jalbenex.core.ui.dashboard.stationprefilter.StationPrefilterPresentationModel
import app.auth.FuelIconMapper
import app.auth.StringResources

suspend fun SavePrefilterCoroutine(vm: DashboardViewModel, prefilterId: String) {
    // Returns early if no prefilter has this id or if anything along the chain is null.
    val prefilter = vm.dashboardData
        ?.loyaltyData
        ?.prefilterData
        ?.preFilters
        ?.firstOrNull { it.id == prefilterId }
        ?: return

    val values = prefilter.values
    // A null or empty value list stops here, before the preference is written.
    if (values.isNullOrEmpty()) return

    // Ordinal of the MileTorDesiredResumeState to resume with
    vm.secureStorage.getPreferences().edit()
        .putInt("KEY_DESIRED_RESUME_STATE", 1)
        .commit()

    if (values.size > 1) {
        val items = values.map {
            PreFilterItemPresentationModel(
                filterId = it.filterId,
                icon = it.icon,
                id = it.id,
            )
        }
        val presentationModel = StationPrefilterPresentationModel(prefilter.valuesTitle, items)
        vm.postQueuedEvent(DashboardViewModel.StationPrefilterReady(true, presentationModel, null, null))
    } else {
        val filter = values.first()
        vm.dashboardPresenter.stationFilterInteractor.stationFilterDataSource.cachedFilters = StationFilters(
            options = arrayListOf(
                MileTorFilterOption(IdNamePair(filter.filterId.orEmpty(), StringResources.getStringByName(vm.context, filter.id, false)))
            )
        )
        // filterId is read as a comma-separated brand list, so "a,b" gives [a, b]; a null filterId
        // leaves brands null.
        val brands = filter.filterId?.split(',')
        val filterType = filter.icon?.let { FuelIconMapper.filterTypeForIcon(it) }
        vm.postQueuedEvent(DashboardViewModel.StationPrefilterReady(false, null, brands, filterType))
    }
}
