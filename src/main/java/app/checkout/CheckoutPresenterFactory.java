package app.checkout;

import android.content.Context;

import app.api.mapping.CustomerInteractor;
import app.api.mapping.DashboardInteractor;
import app.api.mapping.LoyaltyInteractor;
import app.api.mapping.RateMyShoppingMetadataRepository;
import app.api.mapping.StationRepository;

public final class CheckoutPresenterFactory implements Rc.e_2 {
    public final eh.a_2<Context> contextProvider;
    public final eh.a_2<DashboardInteractor> dashboardInteractorProvider;
    public final eh.a_2<LoyaltyInteractor> loyaltyInteractorProvider;
    public final eh.a_2<StationRepository> stationRepositoryProvider;
    public final eh.a_2<CustomerInteractor> customerInteractorProvider;
    public final eh.a_2<RateMyShoppingMetadataRepository> rateMyShoppingMetadataRepositoryProvider;

    /**
     * The first argument supplies RateMyShoppingMetadataRepository, not Context. The remaining
     * five map in order to context, dashboard, loyalty, station and customer providers.
     */
    public CheckoutPresenterFactory(Rc.e_2 factory, eh.a_2 provider, eh.a_2 provider2, eh.a_2 provider3, eh.a_2 provider4, eh.a_2 provider5) {
        this.contextProvider = provider;
        this.dashboardInteractorProvider = provider2;
        this.loyaltyInteractorProvider = provider3;
        this.stationRepositoryProvider = provider4;
        this.customerInteractorProvider = provider5;
        this.rateMyShoppingMetadataRepositoryProvider = factory;
    }

    @Override
    public final Object get() {
        // Every get() creates a new PerformanceTestRepositories, calling each provider once.
        PerformanceTestRepositories performanceTestRepositories = new PerformanceTestRepositories((Context) this.contextProvider.get(), (DashboardInteractor) this.dashboardInteractorProvider.get(), (LoyaltyInteractor) this.loyaltyInteractorProvider.get(), (StationRepository) this.stationRepositoryProvider.get(), (CustomerInteractor) this.customerInteractorProvider.get(), (RateMyShoppingMetadataRepository) this.rateMyShoppingMetadataRepositoryProvider.get());
        return performanceTestRepositories;
    }
}
