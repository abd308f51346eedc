package app.api.mapping;

import android.content.Context;

import api.CustomerCareApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a CustomerCareRepository from seven providers, with no session source. Every get() call
 * creates a new instance.
 */
public final class SearchViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<CustomerCareApi> searchRepositoryProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is customer care API, context, Retrofit wrapper, token refresher,
     * rate-the-app handler, sign-out listener, logger.
     */
    public SearchViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7) {
        this.searchRepositoryProvider = provider;
        this.contextProvider = provider2;
        this.retrofitProvider = provider3;
        this.tokenRefresherProvider = provider4;
        this.rateTheAppHandlerProvider = provider5;
        this.logOutInteractorProvider = provider6;
        this.loggerProvider = provider7;
    }

    @Override
    public final Object get() {
        CustomerCareRepository customerCareRepository = new CustomerCareRepository(this.searchRepositoryProvider.get());
        // Assigned after construction, so the repository's constructor can use only the API.
        customerCareRepository.context = this.contextProvider.get();
        customerCareRepository.retrofit = this.retrofitProvider.get();
        // The token refresher provider goes through LazyBindings.lazy rather than being called.
        customerCareRepository.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        customerCareRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        customerCareRepository.logOutInteractor = this.logOutInteractorProvider.get();
        customerCareRepository.logger = this.loggerProvider.get();
        return customerCareRepository;
    }
}
