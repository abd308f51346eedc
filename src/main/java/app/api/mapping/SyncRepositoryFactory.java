/*
 * Dagger factory that builds a SignOutHandler on each get(), passing all seven dependencies
 * through its constructor. These are the context, SecureStorage, PersistentDataSource,
 * MarketingCloudManager, BiometricCrypto, AnalyticsManager and FacebookManager. Nothing is set as
 * a field after construction.
 */
package app.api.mapping;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.auth.BiometricCrypto;
import app.auth.MarketingCloudManager;
import app.persistence.PersistentDataSource;
import facebook.FacebookManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.security.SecureStorage;

public final class SyncRepositoryFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<BiometricCrypto> clockProvider;
    public final Provider<SecureStorage> cacheProvider;
    public final Provider<AnalyticsManager> settingsProvider;
    public final Provider<MarketingCloudManager> userProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<FacebookManager> workerProvider;

    /**
     * The first argument is the FacebookManager provider, which the constructor below receives
     * last; arguments two to seven are context, SecureStorage, PersistentDataSource,
     * MarketingCloudManager, BiometricCrypto and AnalyticsManager.
     */
    public SyncRepositoryFactory(Factory factory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.contextProvider = provider;
        this.cacheProvider = provider2;
        this.sessionProvider = provider3;
        this.userProvider = provider4;
        this.clockProvider = provider5;
        this.settingsProvider = provider6;
        this.workerProvider = factory;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched one at a time in constructor order, so a provider that throws
        // stops the later ones from being requested.
        Context context = this.contextProvider.get();
        SecureStorage secureStorage = this.cacheProvider.get();
        PersistentDataSource persistentDataSource = this.sessionProvider.get();
        MarketingCloudManager marketingCloudManager = this.userProvider.get();
        BiometricCrypto cryptoManager = this.clockProvider.get();
        AnalyticsManager analytics = this.settingsProvider.get();
        FacebookManager facebookManager = this.workerProvider.get();
        return new SignOutHandler(context, secureStorage, persistentDataSource, marketingCloudManager, cryptoManager, analytics, facebookManager);
    }
}
