/*
 * Dagger factory that builds a new StationFilterHolder on each get(), handing it whatever
 * AnalyticsService the stored provider returns at that moment.
 */
package app.api.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;
import tracking.AnalyticsService;

public final class AnalyticsTrackerFactory implements Factory {
    public final Provider<AnalyticsService> analyticsProvider;

    public AnalyticsTrackerFactory(Factory provider) {
        this.analyticsProvider = provider;
    }

    @Override
    public final Object get() {
        return new StationFilterHolder(this.analyticsProvider.get());
    }
}
