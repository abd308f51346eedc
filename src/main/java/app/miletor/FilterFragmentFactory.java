/*
 * Builds a MileTorFilterViewModel around a FilterPresenter taken from the given
 * FilterPresenterFactory, which also serves as its Provider. As a result, every get() produces a
 * new presenter and a new view model.
 */
package app.miletor;

import hu.jalbenex.core.ui.miletor.filter.MileTorFilterViewModel;

public final class FilterFragmentFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<FilterPresenter> presenterProvider;

    public FilterFragmentFactory(FilterPresenterFactory presenterFactory) {
        this.presenterProvider = (javax.inject.Provider<FilterPresenter>) (javax.inject.Provider) presenterFactory;
    }

    @Override
    public final Object get() {
        return new MileTorFilterViewModel((FilterPresenter) this.presenterProvider.get());
    }
}
