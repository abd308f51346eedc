/*
 * A Dagger factory that builds a new StationFilterHolder of this package on every get call from
 * four provided dependencies.
 */
package app.miletor.listeners;

import app.api.mapping.LoyaltyInteractor;

import app.api.mapping.StationRepository;

import android.content.Context;

public final class MileTorDependencyFactory implements dagger.internal.Factory {
    /**
     * Supplies the app.api.mapping StationFilterHolder, a different type from the holder that get
     * builds.
     */
    public final javax.inject.Provider<app.api.mapping.StationFilterHolder> apiProvider;
    public final javax.inject.Provider<StationRepository> sessionProvider;
    public final javax.inject.Provider<LoyaltyInteractor> storageProvider;
    public final javax.inject.Provider<Context> contextProvider;

    public MileTorDependencyFactory(javax.inject.Provider<app.api.mapping.StationFilterHolder> apiProvider, javax.inject.Provider<StationRepository> sessionProvider, javax.inject.Provider<LoyaltyInteractor> storageProvider, javax.inject.Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked once per call, in constructor order, and no result is cached.
        return new StationFilterHolder(this.apiProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.contextProvider.get());
    }
}
