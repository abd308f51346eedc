package app.api.mapping;

import android.content.Context;

import api.PaymentApi;
import api.SubscriptionApi;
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
 * Builds a SubscriptionInteractor from ten providers. Each get() call creates a new instance.
 */
public final class RewardsViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<LoyaltyApi> loyaltyApiProvider;
    public final ValueProvider<PaymentApi> rewardsRepositoryProvider;
    public final ValueProvider<SubscriptionApi> rewardsSourceProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<PersistentDataSource> sessionProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is payment API, subscription API, loyalty API, session source, context,
     * Retrofit wrapper, token refresher, rate-the-app handler, sign-out listener, logger.
     */
    public RewardsViewModelFactory(ValueProvider provider, BindingFactory provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7, ValueProvider provider8, ValueProvider provider9, ValueProvider provider10) {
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
        // The constructor takes the payment API, subscription API, loyalty API and session source
        // in this exact order.
        SubscriptionInteractor subscriptionInteractor = new SubscriptionInteractor(this.rewardsRepositoryProvider.get(), this.rewardsSourceProvider.get(), this.loyaltyApiProvider.get(), this.sessionProvider.get());
        // Set after construction, so SubscriptionInteractor's constructor cannot rely on these.
        subscriptionInteractor.context = this.contextProvider.get();
        subscriptionInteractor.retrofit = this.retrofitProvider.get();
        // The token refresher provider is wrapped with LazyBindings.lazy instead of being called.
        subscriptionInteractor.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        subscriptionInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        subscriptionInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        subscriptionInteractor.logger = this.loggerProvider.get();
        return subscriptionInteractor;
    }
}
