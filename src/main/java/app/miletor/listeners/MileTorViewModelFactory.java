/*
 * A Dagger factory that creates a new MileTorViewModel on each get from a context, a
 * StationFilterHolder and the analytics manager.
 */
package app.miletor.listeners;

import android.content.Context;

import app.analytics.AnalyticsManager;
import hu.jalbenex.core.ui.miletor.MileTorViewModel;

public final class MileTorViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> context;
    public final javax.inject.Provider<StationFilterHolder> dependencyProvider;
    public final javax.inject.Provider<AnalyticsManager> trackerProvider;

    /**
     * The holder provider must be a MileTorDependencyFactory. It is stored as a Provider, which
     * dagger.internal.Factory extends, and is assigned unchecked through its raw type.
     */
    public MileTorViewModelFactory(javax.inject.Provider<Context> contextProvider, MileTorDependencyFactory mileTorDependencyFactory, javax.inject.Provider<AnalyticsManager> trackerProvider) {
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
