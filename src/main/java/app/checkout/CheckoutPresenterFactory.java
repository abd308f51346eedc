/*
 * Builds a PerformanceTestRepositories on every get() call by reading one value from each of six
 * injected providers and passing them in a fixed order. The providers are stored once at
 * construction and never replaced, so every instance built draws from the same provider set.
 */
package app.checkout;

import android.content.Context;

import app.api.mapping.CustomerInteractor;
import app.api.mapping.DashboardInteractor;
import app.api.mapping.LoyaltyInteractor;
import app.api.mapping.RateMyShoppingMetadataRepository;
import app.api.mapping.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<DashboardInteractor> dashboardInteractorProvider;
    public final Provider<LoyaltyInteractor> loyaltyInteractorProvider;
    public final Provider<StationRepository> stationRepositoryProvider;
    public final Provider<CustomerInteractor> customerInteractorProvider;
    public final Provider<RateMyShoppingMetadataRepository> rateMyShoppingMetadataRepositoryProvider;

    /**
     * The first argument, a Factory, becomes the metadata repository provider, and the next five
     * fill the other fields in declaration order. Callers must keep this order, or the casts in
     * get() may fail at run time.
     */
    public CheckoutPresenterFactory(Factory factory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.contextProvider = provider;
        this.dashboardInteractorProvider = provider2;
        this.loyaltyInteractorProvider = provider3;
        this.stationRepositoryProvider = provider4;
        this.customerInteractorProvider = provider5;
        this.rateMyShoppingMetadataRepositoryProvider = factory;
    }

    @Override
    public final Object get() {
        PerformanceTestRepositories performanceTestRepositories = new PerformanceTestRepositories((Context) this.contextProvider.get(), (DashboardInteractor) this.dashboardInteractorProvider.get(), (LoyaltyInteractor) this.loyaltyInteractorProvider.get(), (StationRepository) this.stationRepositoryProvider.get(), (CustomerInteractor) this.customerInteractorProvider.get(), (RateMyShoppingMetadataRepository) this.rateMyShoppingMetadataRepositoryProvider.get());
        return performanceTestRepositories;
    }
}
