/*
 * Creates a DashboardViewModel by reading one value from each of ten providers held since
 * construction. Each get() call builds a new view model, so two calls give separate instances that
 * share dependencies only where the providers return the same objects. Field order, constructor
 * argument order and the order of arguments passed in get() all line up, and the casts in get()
 * depend on that alignment.
 */
package app.dashboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.content.Intent;

import hu.jalbenex.core.ui.dashboard.DashboardViewModel;
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper;

import app.analytics.AnalyticsManager;
import app.auth.LanguageManager;
import app.auth.ShortcutHelper;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import app.security.SecureStorage;

public final class DashboardPresenterFactory implements Factory {
    public final Provider<Context> contextProvider;
    /**
     * Despite its name, this provider supplies a DashboardBlockFlattener, which is what the view
     * model's second parameter receives.
     */
    public final Provider<DashboardBlockFlattener> repositoryProvider;
    public final Provider<PersistentDataSource> persistentDataSourceProvider;
    public final Provider<SecureStorage> secureStorageProvider;
    public final Provider<LanguageManager> languageManagerProvider;
    public final Provider<AnalyticsManager> analyticsManagerProvider;
    public final Provider<SetupFlowHelper> setupFlowHelperProvider;
    public final Provider<Intent> intentProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;
    public final Provider<ShortcutHelper> shortcutHelperProvider;

    /**
     * Arguments are assigned by position. The seventh (a Factory) supplies SetupFlowHelper and the
     * eighth supplies Intent, so changing the argument order silently swaps
     * dependencies.
     */
    public DashboardPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Factory factory, Provider<Intent> intentFactory, Provider provider7, Provider provider8) {
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.persistentDataSourceProvider = provider3;
        this.secureStorageProvider = provider4;
        this.languageManagerProvider = provider5;
        this.analyticsManagerProvider = provider6;
        this.setupFlowHelperProvider = factory;
        this.intentProvider = intentFactory;
        this.tokenRefresherProvider = provider7;
        this.shortcutHelperProvider = provider8;
    }

    @Override
    public final Object get() {
        // Each call reads every provider once, in field order. A provider that returns the wrong
        // type surfaces here as a ClassCastException.
        return new DashboardViewModel((Context) this.contextProvider.get(), (DashboardBlockFlattener) this.repositoryProvider.get(), (PersistentDataSource) this.persistentDataSourceProvider.get(), (SecureStorage) this.secureStorageProvider.get(), (LanguageManager) this.languageManagerProvider.get(), (AnalyticsManager) this.analyticsManagerProvider.get(), (SetupFlowHelper) this.setupFlowHelperProvider.get(), (Intent) this.intentProvider.get(), (TokenRefresher) this.tokenRefresherProvider.get(), (ShortcutHelper) this.shortcutHelperProvider.get());
    }
}
