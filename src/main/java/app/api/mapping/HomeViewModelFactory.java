/*
 * Dagger factory that creates a LoyaltyInteractor on each get() from a LoyaltyApi and a
 * PersistentDataSource. It then fills in the context, Retrofit, a lazily resolved token refresher,
 * the rate-the-app handler, the sign-out listener and the logger. Nothing is cached between calls
 * here; each call asks every provider anew.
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

public final class HomeViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<LoyaltyApi> loyaltyApiProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * Positional contract: LoyaltyApi first, PersistentDataSource second, then context, Retrofit,
     * refresher, handler, sign-out listener and logger.
     */
    public HomeViewModelFactory(Provider<LoyaltyApi> provider, Provider<PersistentDataSource> provider2, Provider<Context> provider3, Provider<Retrofit> provider4, Provider<TokenRefresher> provider5, Provider<RateTheAppHandler> provider6, Provider<SignOutListener> provider7, Provider<Logger> provider8) {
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
        // The API and data source are the constructor's two arguments, in that order; the fields
        // below are set only after the constructor has returned.
        LoyaltyInteractor loyaltyInteractor = new LoyaltyInteractor(this.loyaltyApiProvider.get(), this.sessionProvider.get());
        loyaltyInteractor.context = this.contextProvider.get();
        loyaltyInteractor.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy defers the refresher lookup to first use and returns the same instance
        // on later calls.
        loyaltyInteractor.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        loyaltyInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        loyaltyInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        loyaltyInteractor.logger = this.loggerProvider.get();
        return loyaltyInteractor;
    }
}
