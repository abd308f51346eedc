/*
 * Creates a FilterPresenter from a StationFilterHolder and a StationRepository, reading each
 * provider once per get() call, in that order.
 */
package app.miletor;

import app.api.mapping.StationFilterHolder;
import app.api.mapping.StationRepository;

public final class FilterPresenterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<StationFilterHolder> stationFilterHolderProvider;
    public final javax.inject.Provider<StationRepository> stationRepositoryProvider;

    public FilterPresenterFactory(javax.inject.Provider<StationFilterHolder> provider, javax.inject.Provider<StationRepository> provider2) {
        this.stationFilterHolderProvider = provider;
        this.stationRepositoryProvider = provider2;
    }

    @Override
    public final Object get() {
        // A new presenter is built on every call, so each view model created by
        // FilterFragmentFactory gets its own presenter.
        return new FilterPresenter((StationFilterHolder) this.stationFilterHolderProvider.get(), (StationRepository) this.stationRepositoryProvider.get());
    }
}
