/*
 * Maps the inbox screens' view model classes to Providers that build a new instance on each
 * request, and fills the inbox fragment's injected fields. The performance test screen gets its
 * repositories from a factory whose Providers create new interactors and a wired station
 * repository only when the factory calls them.
 */
package component

import androidx.lifecycle.ViewModel
import app.api.mapping.StationRepository
import app.checkout.CheckoutPresenterFactory
import app.checkout.PerformanceTestRepositories
import dagger.internal.Factory
import hu.jalbenex.core.ui.performancetest.PerformanceTestViewModel
import hu.jalbenex.core.ui.inbox.InboxFragment
import inboxstate.UiState
import javax.inject.Provider
import memory.MemoryDataSource

/** The inbox screens' view models, served by the component's view model factory. */
internal fun CoreComponent.inboxViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    UiState::class.java to Provider { UiState() },
    PerformanceTestViewModel::class.java to Provider {
        // Each build makes a new factory, so every view model gets its own station repository with
        // a fresh MemoryDataSource.
        val repositories = CheckoutPresenterFactory(
            Factory { newRateMyShoppingMetadataRepository() },
            Provider { application },
            Provider { newDashboardInteractor() },
            Provider { newLoyaltyInteractor() },
            Provider { wire(StationRepository(apiServices.stationFinderApi, MemoryDataSource())) },
            Provider { customerInteractor },
        ).get()
        // The factory's result is cast here; a type mismatch surfaces only when this view model is
        // requested.
        PerformanceTestViewModel(repositories as PerformanceTestRepositories)
    },
)

fun CoreComponent.inject(fragment: InboxFragment) {
    // The first read of this lazy property configures the Marketing Cloud SDK, if it has not been
    // configured yet.
    fragment.marketingCloudManager = marketingCloudManager
    fragment.analyticsManager = analyticsManager
}
