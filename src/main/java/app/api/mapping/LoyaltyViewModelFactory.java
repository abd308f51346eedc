package app.api.mapping;

import android.content.Context;

import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import hu.jalbenex.core.data.network.api.LoyaltyApi;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a DashboardInteractor from eight providers. Every get() call returns a new instance.
 */
public final class LoyaltyViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<LoyaltyApi> loyaltyApiProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<PersistentDataSource> sessionProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is loyalty API, session source, context, Retrofit wrapper, token refresher,
     * rate-the-app handler, sign-out listener, logger.
     */
    public LoyaltyViewModelFactory(ValueProvider<LoyaltyApi> provider, ValueProvider<PersistentDataSource> provider2, ValueProvider<Context> provider3, ValueProvider<RetrofitWrapper> provider4, ValueProvider<TokenRefresher> provider5, ValueProvider<RateTheAppHandler> provider6, ValueProvider<SignOutListener> provider7, ValueProvider<Logger> provider8) {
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
        DashboardInteractor dashboardInteractor = new DashboardInteractor(this.loyaltyApiProvider.get(), this.sessionProvider.get());
        // Assigned after construction, so the DashboardInteractor constructor sees only the
        // loyalty API and the session source.
        dashboardInteractor.context = this.contextProvider.get();
        dashboardInteractor.retrofit = this.retrofitProvider.get();
        // The token refresher provider is not called here. It is passed through LazyBindings.lazy,
        // unlike the other dependencies.
        dashboardInteractor.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        dashboardInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        dashboardInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        dashboardInteractor.logger = this.loggerProvider.get();
        return dashboardInteractor;
    }
}
