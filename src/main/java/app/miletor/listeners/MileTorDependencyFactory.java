package app.miletor.listeners;

import app.api.mapping.LoyaltyInteractor;
import domain.StationFilterRepository;
import app.api.mapping.StationRepository;

import android.content.Context;

/**
 * The provider fields are passed in constructor order, which must match the parameter order of
 * StationFilterHolder. Every get call builds a new holder.
 */
public final class MileTorDependencyFactory implements Rc.e_2 {
    public final eh.a_2<StationFilterRepository> apiProvider;
    public final eh.a_2<StationRepository> sessionProvider;
    public final eh.a_2<LoyaltyInteractor> storageProvider;
    public final eh.a_2<Context> contextProvider;

    public MileTorDependencyFactory(eh.a_2<StationFilterRepository> apiProvider, eh.a_2<StationRepository> sessionProvider, eh.a_2<LoyaltyInteractor> storageProvider, eh.a_2<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new StationFilterHolder(this.apiProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.contextProvider.get());
    }
}
