package app.api.mapping;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.auth.BiometricCrypto;
import app.auth.MarketingCloudManager;
import app.persistence.PersistentDataSource;
import facebook.FacebookManager;
import injection.BindingFactory;
import providers.ValueProvider;
import app.security.SecureStorage;

/**
 * Builds a new SignOutHandler on every get() call from seven providers.
 */
public final class SyncRepositoryFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<BiometricCrypto> clockProvider;
    public final ValueProvider<SecureStorage> cacheProvider;
    public final ValueProvider<AnalyticsManager> settingsProvider;
    public final ValueProvider<MarketingCloudManager> userProvider;
    public final ValueProvider<PersistentDataSource> sessionProvider;
    public final ValueProvider<FacebookManager> workerProvider;

    /**
     * The first parameter feeds workerProvider, the FacebookManager source. The rest are context,
     * secure storage, session source, marketing cloud manager, biometric crypto and analytics.
     */
    public SyncRepositoryFactory(BindingFactory factory, ValueProvider provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6) {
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
        // Each provider is called once per get(), in this order, before the handler is
        // constructed.
        Context context = this.contextProvider.get();
        SecureStorage secureStorage = this.cacheProvider.get();
        PersistentDataSource persistentDataSource = this.sessionProvider.get();
        MarketingCloudManager marketingCloudManager = this.userProvider.get();
        BiometricCrypto cryptoManager = this.clockProvider.get();
        AnalyticsManager analytics = this.settingsProvider.get();
        FacebookManager facebookManager = this.workerProvider.get();
        // The FacebookManager comes last here, although its provider is the first constructor
        // argument.
        return new SignOutHandler(context, secureStorage, persistentDataSource, marketingCloudManager, cryptoManager, analytics, facebookManager);
    }
}
