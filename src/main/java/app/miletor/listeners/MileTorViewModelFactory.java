package app.miletor.listeners;

import android.content.Context;

import app.analytics.AnalyticsManager;
import hu.jalbenex.core.ui.miletor.MileTorViewModel;

public final class MileTorViewModelFactory implements Rc.e_2 {
    public final eh.a_2<Context> context;
    public final eh.a_2<StationFilterHolder> dependencyProvider;
    public final eh.a_2<AnalyticsManager> trackerProvider;

    public MileTorViewModelFactory(eh.a_2<Context> contextProvider, MileTorDependencyFactory mileTorDependencyFactory, eh.a_2<AnalyticsManager> trackerProvider) {
        this.context = contextProvider;
        this.dependencyProvider = mileTorDependencyFactory;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // The dependency provider is a MileTorDependencyFactory, so each view model receives
        // a newly built StationFilterHolder.
        return new MileTorViewModel(this.context.get(), this.dependencyProvider.get(), this.trackerProvider.get());
    }
}
