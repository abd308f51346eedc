package app.api.mapping;

import android.content.Context;

import api.RateMyShoppingApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a RateMyShoppingMetadataRepository from seven providers, with no session source. Each
 * get() call yields a new instance.
 */
public final class CardViewModelFactory implements BindingFactory {
    public final ValueProvider<RateMyShoppingApi> cardRepositoryProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is API, context, Retrofit wrapper, token refresher, rate-the-app handler,
     * sign-out listener, logger.
     */
    public CardViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7) {
        this.cardRepositoryProvider = provider;
        this.contextProvider = provider2;
        this.retrofitProvider = provider3;
        this.tokenRefresherProvider = provider4;
        this.rateTheAppHandlerProvider = provider5;
        this.logOutInteractorProvider = provider6;
        this.loggerProvider = provider7;
    }

    @Override
    public final Object get() {
        RateMyShoppingMetadataRepository rateMyShoppingMetadataRepository = new RateMyShoppingMetadataRepository(this.cardRepositoryProvider.get());
        // Filled in after construction, so the repository's constructor sees only the API.
        rateMyShoppingMetadataRepository.context = this.contextProvider.get();
        rateMyShoppingMetadataRepository.retrofit = this.retrofitProvider.get();
        // The token refresher provider goes through LazyBindings.lazy instead of being called
        // here.
        rateMyShoppingMetadataRepository.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        rateMyShoppingMetadataRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        rateMyShoppingMetadataRepository.logOutInteractor = this.logOutInteractorProvider.get();
        rateMyShoppingMetadataRepository.logger = this.loggerProvider.get();
        return rateMyShoppingMetadataRepository;
    }
}
