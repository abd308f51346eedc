package consent;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.persistence.PersistentDataSource;
import hu.jalbenex.core.ui.consent.ConsentViewModel;

public final class ConsentScreenFactory implements Rc.e_2 {
    public final eh.a_2<Context> context;
    public final eh.a_2<UiState> consentProvider;
    public final eh.a_2<PersistentDataSource> settings;
    public final eh.a_2<AnalyticsManager> tracker;

    public ConsentScreenFactory(eh.a_2<Context> contextProvider, ConsentDependencyProvider consentDependencyProvider, eh.a_2<PersistentDataSource> settingsProvider, eh.a_2<AnalyticsManager> trackerProvider) {
        this.context = contextProvider;
        this.consentProvider = consentDependencyProvider;
        this.settings = settingsProvider;
        this.tracker = trackerProvider;
    }

    @Override
    public final Object get() {
        // Creates a new view model on every call. Because consentProvider is the
        // ConsentDependencyProvider, each view model also gets its own newly built UiState.
        return new ConsentViewModel(this.context.get(), this.consentProvider.get(), this.settings.get(), this.tracker.get());
    }
}
