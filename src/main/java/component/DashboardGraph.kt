package component

import androidx.lifecycle.ViewModel
import app.api.mapping.BlobContentLoader
import app.api.mapping.DashboardInteractor
import app.api.mapping.FuelingInteractor
import app.api.mapping.StationRepository
import app.dashboard.DashboardBlockFlattener
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardViewModel
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import javax.inject.Provider
import memory.MemoryDataSource

/** The dashboard screens' view models, served by the component's view model factory. */
internal fun CoreComponent.dashboardViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    DashboardViewModel::class.java to Provider {
        DashboardViewModel(
            application, dashboardRepository(), persistentDataSource, secureStorage, languageManager,
            analyticsManager, SetupFlowHelper(), splashIntent(), tokenRefresher, shortcutHelper,
        )
    },
)

/** The dashboard's data: its content, the ongoing fueling and the station filters. */
fun CoreComponent.dashboardRepository() = DashboardBlockFlattener(
    application,
    wire(DashboardInteractor(apiServices.loyaltyApi, persistentDataSource)),
    wire(StationRepository(apiServices.stationFinderApi, MemoryDataSource())),
    stationFilterHolder,
    BlobContentLoader(apiServices.azureBlobStorage(application.getString(R.string.blob_url)), languageManager),
    wire(FuelingInteractor(apiServices.paymentApi, apiServices.fuelingApi)),
    persistentDataSource,
)
