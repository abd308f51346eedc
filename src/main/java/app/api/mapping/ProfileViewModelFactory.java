package app.api.mapping;

import android.content.Context;

import api.CustomerApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a CustomerInteractor from eight providers. Each get() call creates a fresh instance, and
 * nothing is cached.
 */
public final class ProfileViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<CustomerApi> profileRepositoryProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<PersistentDataSource> sessionProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is customer API, session source, context, Retrofit wrapper, token refresher,
     * rate-the-app handler, sign-out listener, logger.
     */
    public ProfileViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7, ValueProvider provider8) {
        this.profileRepositoryProvider = provider;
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
        CustomerInteractor customerInteractor = new CustomerInteractor(this.profileRepositoryProvider.get(), this.sessionProvider.get());
        // These fields are set after the constructor returns, so CustomerInteractor's constructor
        // cannot rely on them.
        customerInteractor.context = this.contextProvider.get();
        customerInteractor.retrofit = this.retrofitProvider.get();
        // Unlike the other dependencies, the token refresher provider is not called here. It is
        // wrapped with LazyBindings.lazy instead.
        customerInteractor.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        customerInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        customerInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        customerInteractor.logger = this.loggerProvider.get();
        return customerInteractor;
    }
}
