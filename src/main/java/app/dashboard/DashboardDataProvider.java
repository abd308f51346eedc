package app.dashboard;

import android.content.Context;

import app.api.mapping.BlobContentLoader;
import app.api.mapping.DashboardInteractor;
import app.api.mapping.FuelingInteractor;
import app.api.mapping.StationFilterHolder;
import app.api.mapping.StationRepository;
import app.persistence.PersistentDataSource;

/**
 * Provider that builds a new DashboardBlockFlattener on every get(), reading each dependency from
 * its own provider at that moment.
 */
public final class DashboardDataProvider implements Rc.e_2 {
    public final eh.a_2<Context> context;
    public final eh.a_2<DashboardInteractor> customerStore;
    public final eh.a_2<StationRepository> loyaltyStore;
    public final eh.a_2<StationFilterHolder> newsStore;
    public final eh.a_2<BlobContentLoader> configStore;
    public final eh.a_2<FuelingInteractor> campaignStore;
    public final eh.a_2<PersistentDataSource> sessionManager;

    /**
     * The first parameter is stored as campaignStore and supplies the FuelingInteractor. Context
     * is the second parameter, not the first.
     */
    public DashboardDataProvider(Rc.e_2 campaignStore,
                                 eh.a_2 context,
                                 eh.a_2 customerStore,
                                 eh.a_2 loyaltyStore,
                                 eh.a_2 newsStore,
                                 eh.a_2 configStore,
                                 eh.a_2 sessionManager) {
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

        // The argument order must match the flattener's constructor: Context, DashboardInteractor,
        // StationRepository, StationFilterHolder, BlobContentLoader, FuelingInteractor,
        // PersistentDataSource.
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
