/*
 * Dagger factory creating a PaymentInteractor for every get(). A PaymentApi and a
 * PersistentDataSource go to its constructor. The context, Retrofit, token refresher, rate-the-app
 * handler, sign-out listener and logger are set as fields after that. Providers are queried on
 * each call, so the factory holds nothing but the providers themselves.
 */
package app.api.mapping;

import android.content.Context;

import api.PaymentApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class OfferViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<PaymentApi> offerRepositoryProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is the PaymentApi provider, then the PersistentDataSource provider, then the
     * six field providers in the order they are assigned.
     */
    public OfferViewModelFactory(Provider<PaymentApi> provider, Provider<PersistentDataSource> provider2, Provider<Context> provider3, Provider<Retrofit> provider4, Provider<TokenRefresher> provider5, Provider<RateTheAppHandler> provider6, Provider<SignOutListener> provider7, Provider<Logger> provider8) {
        this.offerRepositoryProvider = provider;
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
        // Fields are filled only after this constructor returns, so the constructor cannot use
        // them.
        PaymentInteractor paymentInteractor = new PaymentInteractor(this.offerRepositoryProvider.get(), this.sessionProvider.get());
        paymentInteractor.context = this.contextProvider.get();
        paymentInteractor.retroFit = this.retrofitProvider.get();
        // The lazy wrapper postpones obtaining the token refresher until the interactor first asks
        // for it, then returns the same one.
        paymentInteractor.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        paymentInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        paymentInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        paymentInteractor.logger = this.loggerProvider.get();
        return paymentInteractor;
    }
}
