/*
 * Gives the station screens and the pay-at-pump location and pump screens their view models, built
 * from objects shared per CoreComponent. The first read of parts builds a StationParts for the
 * component and caches it in a weak map. Every later read, and every provider here, then gets the
 * same filter holder, station repository and loyalty interactor. stationViewModels wraps these in
 * lazy Providers and hands them to the screens' factories.
 */
package component

import android.content.Context
import androidx.lifecycle.ViewModel
import app.api.mapping.StationFilterHolder
import app.api.mapping.StationRepository
import app.miletor.FilterFragmentFactory
import app.miletor.FilterPresenterFactory
import app.miletor.listeners.MileTorDependencyFactory
import app.miletor.listeners.MileTorViewModelFactory
import app.stationdetails.ModuleProviderFactory
import app.stationdetails.MoshiFactory
import app.stationdetails.StationDetailsPresenter
import filter.StationFilterDataSource
import hu.jalbenex.core.ui.miletor.MileTorViewModel
import hu.jalbenex.core.ui.pap.checklocation.CheckLocationViewModel
import hu.jalbenex.core.ui.pap.pumpselection.PumpSelectionViewModel
import hu.jalbenex.core.ui.miletor.filter.MileTorFilterViewModel
import java.util.WeakHashMap
import javax.inject.Provider
import memory.MemoryDataSource
import pap.nav.StationSearchParams

/** The station screens' shared objects: one filter store and one station repository per graph. */
private class StationParts(component: CoreComponent) {
    val stationFilterHolder = StationFilterHolder(StationFilterDataSource())
    val stationRepository = component.wire(StationRepository(component.apiServices.stationFinderApi, MemoryDataSource()))
    val loyaltyInteractor = component.newLoyaltyInteractor()
}

/**
 * Keys are held weakly, so a component's entry can be dropped once nothing else refers to that
 * component.
 */
private val stationParts = WeakHashMap<CoreComponent, StationParts>()

/**
 * getOrPut runs under the map's lock because WeakHashMap is not thread-safe; two threads reading
 * first at once still get one StationParts.
 */
private val CoreComponent.parts: StationParts get() = synchronized(stationParts) { stationParts.getOrPut(this) { StationParts(this) } }

/** The station finder's filters, which other screens (a coupon's stations) set too. */
val CoreComponent.stationFilterHolder: StationFilterHolder get() = parts.stationFilterHolder

/** The station screens' and the pay-at-pump location and pump screens' view models, served by the component's view model factory. */
@Suppress("UNCHECKED_CAST")
internal fun CoreComponent.stationViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    // These Providers read parts only on get(), so the shared objects are built when a screen
    // first needs them.
    val filterHolder = Provider { parts.stationFilterHolder }
    val repository = Provider { parts.stationRepository }
    val finderHolder = MileTorDependencyFactory(filterHolder, repository, Provider { parts.loyaltyInteractor }, Provider<Context> { application })
    // The values are of several factory types, and the cast is unchecked at run time, so a value
    // that is not a Provider of ViewModel would fail only when used.
    return mapOf(
        MileTorViewModel::class.java to MileTorViewModelFactory(Provider { application }, finderHolder, Provider { analyticsManager }),
        MileTorFilterViewModel::class.java to FilterFragmentFactory(FilterPresenterFactory(filterHolder, repository)),
        StationDetailsPresenter::class.java to MoshiFactory(Provider { ModuleProviderFactory(repository, 0).get() }, 0),
        CheckLocationViewModel::class.java to Provider { CheckLocationViewModel(StationSearchParams(parts.stationRepository, application)) },
        PumpSelectionViewModel::class.java to Provider { PumpSelectionViewModel(newFuelingInteractor()) },
    ) as Map<Class<out ViewModel>, Provider<ViewModel>>
}
