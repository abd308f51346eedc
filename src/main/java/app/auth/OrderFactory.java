/*
 * Dagger factory that combines a RemoteConfig, a FeatureFlagStore and FeatureFlagDefaults into a
 * new FeatureFlagManager on each get.
 */
package app.auth;

import app.config.RemoteConfig;

public final class OrderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<RemoteConfig> remoteConfigProvider;
    public final javax.inject.Provider<FeatureFlagStore> storeProvider;
    public final javax.inject.Provider<FeatureFlagDefaults> defaultsProvider;

    /**
     * The constructor takes the defaults provider first, but get passes the three values on as
     * config, store, defaults. Callers must follow the constructor's order, not the field order.
     */
    public OrderFactory(dagger.internal.Factory defaultsProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider storeProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.storeProvider = storeProvider;
        this.defaultsProvider = defaultsProvider;
    }

    @Override
    public final Object get() {
        RemoteConfig config = remoteConfigProvider.get();
        FeatureFlagStore store = storeProvider.get();
        FeatureFlagDefaults defaults = defaultsProvider.get();
        return new FeatureFlagManager(config, store, defaults);
    }
}
