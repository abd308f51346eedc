package app.miletor;

import app.api.mapping.StationFilterHolder;
import app.api.mapping.StationRepository;

public final class FilterPresenterFactory implements Rc.e_2 {
    public final eh.a_2<StationFilterHolder> stationFilterHolderProvider;
    public final eh.a_2<StationRepository> stationRepositoryProvider;

    /**
     * Each get() creates a new FilterPresenter from freshly requested holder and repository
     * instances.
     */
    public FilterPresenterFactory(eh.a_2<StationFilterHolder> provider, eh.a_2<StationRepository> provider2) {
        this.stationFilterHolderProvider = provider;
        this.stationRepositoryProvider = provider2;
    }

    @Override
    public final Object get() {
        return new FilterPresenter((StationFilterHolder) this.stationFilterHolderProvider.get(), (StationRepository) this.stationRepositoryProvider.get());
    }
}
