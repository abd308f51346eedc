package app.api.mapping;

import injection.BindingFactory;
import providers.ValueProvider;
import tracking.AnalyticsService;

/**
 * Each get() call returns a new StationFilterHolder around the AnalyticsService currently given by
 * the provider.
 */
public final class AnalyticsTrackerFactory implements BindingFactory {
    public final ValueProvider<AnalyticsService> analyticsProvider;

    public AnalyticsTrackerFactory(BindingFactory provider) {
        this.analyticsProvider = provider;
    }

    @Override
    public final Object get() {
        return new StationFilterHolder(this.analyticsProvider.get());
    }
}
