package app.dashboard;

import android.content.Context;
import android.content.Intent;

import hu.jalbenex.core.ui.dashboard.DashboardViewModel;
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper;

import app.analytics.AnalyticsManager;
import app.auth.LanguageManager;
import app.auth.ShortcutHelper;
import app.auth.TokenRefresher;
import app.di.IntentFactory;
import app.persistence.PersistentDataSource;
import app.security.SecureStorage;

/**
 * Each get() builds a new DashboardViewModel and calls every provider once, so nothing built here
 * is shared between two calls.
 */
public final class DashboardPresenterFactory implements Rc.e_2 {
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<DashboardRepository> repositoryProvider;
    public final eh.a_2<PersistentDataSource> persistentDataSourceProvider;
    public final eh.a_2<SecureStorage> secureStorageProvider;
    public final eh.a_2<LanguageManager> languageManagerProvider;
    public final eh.a_2<AnalyticsManager> analyticsManagerProvider;
    public final eh.a_2<SetupFlowHelper> setupFlowHelperProvider;
    public final eh.a_2<Intent> intentProvider;
    public final eh.a_2<TokenRefresher> tokenRefresherProvider;
    public final eh.a_2<ShortcutHelper> shortcutHelperProvider;

    /**
     * Arguments are assigned by position. The seventh (an Rc.e_2) supplies SetupFlowHelper and the
     * eighth (IntentFactory) supplies Intent, so changing the argument order silently swaps
     * dependencies.
     */
    public DashboardPresenterFactory(eh.a_2 provider, eh.a_2 provider2, eh.a_2 provider3, eh.a_2 provider4, eh.a_2 provider5, eh.a_2 provider6, Rc.e_2 factory, IntentFactory intentFactory, eh.a_2 provider7, eh.a_2 provider8) {
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.persistentDataSourceProvider = provider3;
        this.secureStorageProvider = provider4;
        this.languageManagerProvider = provider5;
        this.analyticsManagerProvider = provider6;
        this.setupFlowHelperProvider = factory;
        // Only the raw eh.a_2 type is checked at runtime here. The Intent element type is first
        // checked by the cast in get().
        this.intentProvider = (eh.a_2<Intent>) (eh.a_2) intentFactory;
        this.tokenRefresherProvider = provider7;
        this.shortcutHelperProvider = provider8;
    }

    @Override
    public final Object get() {
        return new DashboardViewModel((Context) this.contextProvider.get(), (DashboardRepository) this.repositoryProvider.get(), (PersistentDataSource) this.persistentDataSourceProvider.get(), (SecureStorage) this.secureStorageProvider.get(), (LanguageManager) this.languageManagerProvider.get(), (AnalyticsManager) this.analyticsManagerProvider.get(), (SetupFlowHelper) this.setupFlowHelperProvider.get(), (Intent) this.intentProvider.get(), (TokenRefresher) this.tokenRefresherProvider.get(), (ShortcutHelper) this.shortcutHelperProvider.get());
    }
}
