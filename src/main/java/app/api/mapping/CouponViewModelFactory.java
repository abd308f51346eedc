package app.api.mapping;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.auth.MarketingCloudManager;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a SessionSaver from nine providers. Every get() call creates a fresh instance.
 */
public final class CouponViewModelFactory implements BindingFactory {
    public final ValueProvider<AnalyticsManager> couponMapperProvider;
    public final ValueProvider<MarketingCloudManager> couponServiceProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<PersistentDataSource> sessionProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * The second argument feeds couponServiceProvider, which supplies a MarketingCloudManager. The
     * third feeds couponMapperProvider, which supplies an AnalyticsManager. Swapping them breaks
     * the SessionSaver argument order.
     */
    public CouponViewModelFactory(ValueProvider<PersistentDataSource> provider, ValueProvider<MarketingCloudManager> provider2, ValueProvider<AnalyticsManager> provider3, ValueProvider<Context> provider4, ValueProvider<RetrofitWrapper> provider5, ValueProvider<TokenRefresher> provider6, ValueProvider<RateTheAppHandler> provider7, ValueProvider<SignOutListener> provider8, ValueProvider<Logger> provider9) {
        this.sessionProvider = provider;
        this.couponServiceProvider = provider2;
        this.couponMapperProvider = provider3;
        this.contextProvider = provider4;
        this.retrofitProvider = provider5;
        this.tokenRefresherProvider = provider6;
        this.rateTheAppHandlerProvider = provider7;
        this.logOutInteractorProvider = provider8;
        this.loggerProvider = provider9;
    }

    @Override
    public final Object get() {
        // SessionSaver takes the session source, the marketing cloud manager and the analytics
        // manager, in that order.
        SessionSaver sessionSaver = new SessionSaver(this.sessionProvider.get(), this.couponServiceProvider.get(), this.couponMapperProvider.get());
        // Set after the constructor returns, so SessionSaver's constructor cannot use these.
        sessionSaver.context = this.contextProvider.get();
        sessionSaver.retrofit = this.retrofitProvider.get();
        // Only the token refresher is handed over lazily. Its provider is not called here.
        sessionSaver.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        sessionSaver.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        sessionSaver.logOutInteractor = this.logOutInteractorProvider.get();
        sessionSaver.logger = this.loggerProvider.get();
        return sessionSaver;
    }
}
