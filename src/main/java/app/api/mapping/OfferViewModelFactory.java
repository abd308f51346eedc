package app.api.mapping;

import android.content.Context;

import api.PaymentApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a PaymentInteractor from eight providers. Each get() call creates a new instance.
 */
public final class OfferViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<PaymentApi> offerRepositoryProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<PersistentDataSource> sessionProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is payment API, session source, context, Retrofit wrapper, token refresher,
     * rate-the-app handler, sign-out listener, logger.
     */
    public OfferViewModelFactory(ValueProvider<PaymentApi> provider, ValueProvider<PersistentDataSource> provider2, ValueProvider<Context> provider3, ValueProvider<RetrofitWrapper> provider4, ValueProvider<TokenRefresher> provider5, ValueProvider<RateTheAppHandler> provider6, ValueProvider<SignOutListener> provider7, ValueProvider<Logger> provider8) {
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
        PaymentInteractor paymentInteractor = new PaymentInteractor(this.offerRepositoryProvider.get(), this.sessionProvider.get());
        // Set after the constructor runs, so PaymentInteractor's constructor can use only the
        // payment API and the session source.
        paymentInteractor.context = this.contextProvider.get();
        paymentInteractor.retrofit = this.retrofitProvider.get();
        // The token refresher provider is wrapped with LazyBindings.lazy rather than called like
        // the others.
        paymentInteractor.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        paymentInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        paymentInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        paymentInteractor.logger = this.loggerProvider.get();
        return paymentInteractor;
    }
}
