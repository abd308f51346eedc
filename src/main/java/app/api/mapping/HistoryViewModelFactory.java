package app.api.mapping;

import android.content.Context;

import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import hu.jalbenex.core.data.network.api.LoyaltyApi;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a LoyaltyRepository from seven providers, with no session source. Each get() call
 * produces a new instance.
 */
public final class HistoryViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<LoyaltyApi> loyaltyApiProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is loyalty API, context, Retrofit wrapper, token refresher, rate-the-app
     * handler, sign-out listener, logger.
     */
    public HistoryViewModelFactory(ValueProvider<LoyaltyApi> provider, ValueProvider<Context> provider2, ValueProvider<RetrofitWrapper> provider3, ValueProvider<TokenRefresher> provider4, ValueProvider<RateTheAppHandler> provider5, ValueProvider<SignOutListener> provider6, ValueProvider<Logger> provider7) {
        this.loyaltyApiProvider = provider;
        this.contextProvider = provider2;
        this.retrofitProvider = provider3;
        this.tokenRefresherProvider = provider4;
        this.rateTheAppHandlerProvider = provider5;
        this.logOutInteractorProvider = provider6;
        this.loggerProvider = provider7;
    }

    @Override
    public final Object get() {
        LoyaltyRepository loyaltyRepository = new LoyaltyRepository(this.loyaltyApiProvider.get());
        // Assigned after construction, so LoyaltyRepository's constructor can rely only on the
        // loyalty API.
        loyaltyRepository.context = this.contextProvider.get();
        loyaltyRepository.retrofit = this.retrofitProvider.get();
        // The token refresher provider is wrapped with LazyBindings.lazy, not called.
        loyaltyRepository.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        loyaltyRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        loyaltyRepository.logOutInteractor = this.logOutInteractorProvider.get();
        loyaltyRepository.logger = this.loggerProvider.get();
        return loyaltyRepository;
    }
}
