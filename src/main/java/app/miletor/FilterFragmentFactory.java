package app.miletor;

import hu.jalbenex.core.ui.miletor.filter.MileTorFilterViewModel;

public final class FilterFragmentFactory implements Rc.e_2 {
    public final eh.a_2<FilterPresenter> presenterProvider;

    /**
     * Because FilterPresenterFactory builds a new presenter per get(), no two view models share a
     * presenter.
     */
    public FilterFragmentFactory(FilterPresenterFactory presenterFactory) {
        this.presenterProvider = (eh.a_2<FilterPresenter>) (eh.a_2) presenterFactory;
    }

    @Override
    public final Object get() {
        return new MileTorFilterViewModel((FilterPresenter) this.presenterProvider.get());
    }
}
