package app.auth;

import app.config.RemoteConfig;

public final class OrderFactory implements Rc.e_2 {
    public final eh.a_2<RemoteConfig> remoteConfigProvider;
    public final eh.a_2<FeatureFlagStore> storeProvider;
    public final eh.a_2<FeatureFlagDefaults> defaultsProvider;

    /**
     * The constructor order (defaults, remote config, store) differs from the FeatureFlagManager
     * argument order (config, store, defaults); keep callers aligned with this constructor.
     */
    public OrderFactory(Rc.e_2 defaultsProvider, eh.a_2 remoteConfigProvider, eh.a_2 storeProvider) {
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
