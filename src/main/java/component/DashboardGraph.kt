package component

import android.content.Context
import androidx.lifecycle.ViewModel
import app.api.mapping.BlobContentLoader
import app.api.mapping.StationRepository
import app.dashboard.DashboardBlockFlattener
import app.dashboard.DashboardDataProvider
import app.dashboard.DashboardPresenterFactory
import dagger.internal.Factory
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardViewModel
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import javax.inject.Provider
import memory.MemoryDataSource

/** The dashboard screens' view models, served by the component's view model factory. */
internal fun CoreComponent.dashboardViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    DashboardViewModel::class.java to Provider {
        DashboardPresenterFactory(
            Provider<Context> { application }, Provider { dashboardRepository() }, Provider { persistentDataSource },
            Provider { secureStorage }, Provider { languageManager }, Provider { analyticsManager },
            Factory { SetupFlowHelper() }, Provider { splashIntent() }, Provider { tokenRefresher }, Provider { shortcutHelper },
        ).get() as ViewModel
    },
)

/** The dashboard's data: its content, the ongoing fueling and the station filters, built by its factory. */
fun CoreComponent.dashboardRepository() = DashboardDataProvider(
    Factory { newFuelingInteractor() },
    Provider<Context> { application },
    Provider { newDashboardInteractor() },
    Provider { wire(StationRepository(apiServices.stationFinderApi, MemoryDataSource())) },
    Provider { stationFilterHolder },
    Provider { BlobContentLoader(apiServices.azureBlobStorage(application.getString(R.string.blob_url)), languageManager) },
    Provider { persistentDataSource },
).get() as DashboardBlockFlattener

/** The member's loyalty activity and its transactions, which the recent activity screens load. */
fun CoreComponent.recentActivityInteractor() = newLoyaltyInteractor()
