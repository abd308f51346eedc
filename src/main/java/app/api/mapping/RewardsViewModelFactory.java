/*
 * Dagger factory that builds a SubscriptionInteractor on every get(). Four providers feed its
 * constructor, in the order PaymentApi, SubscriptionApi, LoyaltyApi, PersistentDataSource. The
 * other six supply the context, Retrofit, token refresher, rate-the-app handler, sign-out listener
 * and logger, which are set as fields once the object exists. Each call requests every dependency
 * again from its provider.
 */
package app.api.mapping;

import android.content.Context;

import api.PaymentApi;
import api.SubscriptionApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import hu.jalbenex.core.data.network.api.LoyaltyApi;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class RewardsViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<LoyaltyApi> loyaltyApiProvider;
    public final Provider<PaymentApi> rewardsRepositoryProvider;
    public final Provider<SubscriptionApi> rewardsSourceProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * Ten providers in total: arguments one to four are the constructor dependencies in
     * constructor order, and five to ten are the field dependencies in assignment order.
     */
    public RewardsViewModelFactory(Provider provider, Factory provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.rewardsRepositoryProvider = provider;
        this.rewardsSourceProvider = provider2;
        this.loyaltyApiProvider = provider3;
        this.sessionProvider = provider4;
        this.contextProvider = provider5;
        this.retrofitProvider = provider6;
        this.tokenRefresherProvider = provider7;
        this.rateTheAppHandlerProvider = provider8;
        this.logOutInteractorProvider = provider9;
        this.loggerProvider = provider10;
    }

    @Override
    public final Object get() {
        // All four constructor dependencies are resolved here, left to right, before any field is
        // set; the constructor therefore cannot see the context or logger.
        SubscriptionInteractor subscriptionInteractor = new SubscriptionInteractor(this.rewardsRepositoryProvider.get(), this.rewardsSourceProvider.get(), this.loyaltyApiProvider.get(), this.sessionProvider.get());
        subscriptionInteractor.context = this.contextProvider.get();
        subscriptionInteractor.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy means the TokenRefresher provider is not called until the interactor
        // first uses it; later uses get the same instance.
        subscriptionInteractor.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        subscriptionInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        subscriptionInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        subscriptionInteractor.logger = this.loggerProvider.get();
        return subscriptionInteractor;
    }
}
