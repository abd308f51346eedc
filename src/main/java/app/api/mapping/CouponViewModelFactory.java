/*
 * Dagger factory that assembles a SessionSaver each time get() runs. Three providers feed its
 * constructor, in the order PersistentDataSource, MarketingCloudManager, AnalyticsManager; the
 * other six supply fields set afterwards. Every call produces a new SessionSaver and asks each
 * provider again.
 */
package app.api.mapping;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.auth.MarketingCloudManager;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class CouponViewModelFactory implements Factory {
    public final Provider<AnalyticsManager> couponMapperProvider;
    public final Provider<MarketingCloudManager> couponServiceProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * Parameter order differs from field declaration order: the first argument is the
     * PersistentDataSource provider and the ninth the Logger provider, so callers must pass them
     * in exactly this sequence.
     */
    public CouponViewModelFactory(Provider<PersistentDataSource> provider, Provider<MarketingCloudManager> provider2, Provider<AnalyticsManager> provider3, Provider<Context> provider4, Provider<Retrofit> provider5, Provider<TokenRefresher> provider6, Provider<RateTheAppHandler> provider7, Provider<SignOutListener> provider8, Provider<Logger> provider9) {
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
        // The constructor receives the data source, cloud manager and analytics manager; the
        // remaining six dependencies are only assigned after it returns, so the constructor cannot
        // rely on them.
        SessionSaver sessionSaver = new SessionSaver(this.sessionProvider.get(), this.couponServiceProvider.get(), this.couponMapperProvider.get());
        sessionSaver.context = this.contextProvider.get();
        sessionSaver.retroFit = this.retrofitProvider.get();
        // Wrapped with DoubleCheck.lazy, the token refresher is not requested until the saver
        // first uses it, and it then stays the same for that saver.
        sessionSaver.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        sessionSaver.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        sessionSaver.logOutInteractor = this.logOutInteractorProvider.get();
        sessionSaver.logger = this.loggerProvider.get();
        return sessionSaver;
    }
}
