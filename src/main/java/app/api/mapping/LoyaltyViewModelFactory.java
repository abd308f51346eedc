/*
 * Dagger factory returning a new DashboardInteractor on every get(). The interactor is constructed
 * from a LoyaltyApi and a PersistentDataSource. The context, Retrofit, token refresher,
 * rate-the-app handler, sign-out listener and logger are assigned to its fields afterwards, each
 * fetched from its provider at call time.
 */
package app.api.mapping;

import android.content.Context;

import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import hu.jalbenex.core.data.network.api.LoyaltyApi;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class LoyaltyViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<LoyaltyApi> loyaltyApiProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * Callers pass the providers in this order; the first two feed the DashboardInteractor
     * constructor and the rest feed its fields.
     */
    public LoyaltyViewModelFactory(Provider<LoyaltyApi> provider, Provider<PersistentDataSource> provider2, Provider<Context> provider3, Provider<Retrofit> provider4, Provider<TokenRefresher> provider5, Provider<RateTheAppHandler> provider6, Provider<SignOutListener> provider7, Provider<Logger> provider8) {
        this.loyaltyApiProvider = provider;
        this.sessionProvider = provider2;
        this.contextProvider = provider3;
        this.retrofitProvider = provider4;
        this.tokenRefresherProvider = provider5;
        this.rateTheAppHandlerProvider = provider6;
        this.logOutInteractorProvider = provider7;
        this.loggerProvider = provider8;
    }

    @Override
    public final Object get() {
        // Construction happens before any field assignment, so the interactor's constructor sees
        // only the API and data source.
        DashboardInteractor dashboardInteractor = new DashboardInteractor(this.loyaltyApiProvider.get(), this.sessionProvider.get());
        dashboardInteractor.context = this.contextProvider.get();
        dashboardInteractor.retroFit = this.retrofitProvider.get();
        // The token refresher is wrapped in DoubleCheck.lazy: its provider runs at the first get()
        // on the wrapper, and the result is reused after that.
        dashboardInteractor.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        dashboardInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        dashboardInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        dashboardInteractor.logger = this.loggerProvider.get();
        return dashboardInteractor;
    }
}
