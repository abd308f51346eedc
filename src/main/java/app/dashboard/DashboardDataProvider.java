/*
 * Dagger factory that builds a DashboardBlockFlattener from seven injected providers. Each call to
 * get reads a value from every provider and passes them to a brand-new flattener, so this factory
 * caches nothing. Whether two flatteners share a dependency depends only on how each provider is
 * scoped.
 */
package app.dashboard;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.api.mapping.BlobContentLoader;
import app.api.mapping.DashboardInteractor;
import app.api.mapping.FuelingInteractor;
import app.api.mapping.StationFilterHolder;
import app.api.mapping.StationRepository;
import app.persistence.PersistentDataSource;

public final class DashboardDataProvider implements Factory {
    public final Provider<Context> context;
    public final Provider<DashboardInteractor> customerStore;
    public final Provider<StationRepository> loyaltyStore;
    public final Provider<StationFilterHolder> newsStore;
    public final Provider<BlobContentLoader> configStore;
    public final Provider<FuelingInteractor> campaignStore;
    public final Provider<PersistentDataSource> sessionManager;

    /**
     * The fueling interactor provider comes first here but is stored in campaignStore, so callers
     * must pass arguments in this order. This order differs from both the field order and the
     * order used in get.
     */
    public DashboardDataProvider(Factory campaignStore,
                                 Provider context,
                                 Provider customerStore,
                                 Provider loyaltyStore,
                                 Provider newsStore,
                                 Provider configStore,
                                 Provider sessionManager) {
        this.context = context;
        this.customerStore = customerStore;
        this.loyaltyStore = loyaltyStore;
        this.newsStore = newsStore;
        this.configStore = configStore;
        this.campaignStore = campaignStore;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        Context contextInstance = this.context.get();
        DashboardInteractor customerInstance = this.customerStore.get();
        StationRepository loyaltyInstance = this.loyaltyStore.get();
        StationFilterHolder newsInstance = this.newsStore.get();
        BlobContentLoader configInstance = this.configStore.get();
        FuelingInteractor campaignInstance = this.campaignStore.get();
        PersistentDataSource sessionInstance = this.sessionManager.get();

        // Arguments follow the DashboardBlockFlattener constructor order: context, dashboard
        // interactor, station repository, filter holder, blob loader, fueling interactor,
        // persistence source. Swapping two of them would compile only where the types happen to
        // match, so keep this order when the constructor changes.
        return new DashboardBlockFlattener(
                contextInstance,
                customerInstance,
                loyaltyInstance,
                newsInstance,
                configInstance,
                campaignInstance,
                sessionInstance
        );
    }
}
