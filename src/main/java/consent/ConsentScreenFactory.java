/*
 * A Dagger factory that creates a new ConsentViewModel on each get, asking the context, consent
 * state, persistent data and analytics providers once each, in constructor order.
 */
package consent;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.persistence.PersistentDataSource;
import hu.jalbenex.core.ui.consent.ConsentViewModel;

public final class ConsentScreenFactory implements dagger.internal.Factory<ConsentViewModel> {
    public final javax.inject.Provider<Context> context;
    public final javax.inject.Provider<UiState> consentProvider;
    public final javax.inject.Provider<PersistentDataSource> settings;
    public final javax.inject.Provider<AnalyticsManager> tracker;

    /**
     * The consent provider is a ConsentDependencyProvider, so each view model gets its own new
     * UiState rather than a shared one.
     */
    public ConsentScreenFactory(javax.inject.Provider<Context> contextProvider, ConsentDependencyProvider consentDependencyProvider, javax.inject.Provider<PersistentDataSource> settingsProvider, javax.inject.Provider<AnalyticsManager> trackerProvider) {
        this.context = contextProvider;
        this.consentProvider = consentDependencyProvider;
        this.settings = settingsProvider;
        this.tracker = trackerProvider;
    }

    @Override
    public final ConsentViewModel get() {
        return new ConsentViewModel(this.context.get(), this.consentProvider.get(), this.settings.get(), this.tracker.get());
    }
}
