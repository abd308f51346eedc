package app.api.mapping;

import android.content.Context;

import api.AuthorizationApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds an AuthRepository from seven providers. Each get() call yields a fresh instance.
 */
public final class WalletViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;
    public final ValueProvider<AuthorizationApi> walletRepositoryProvider;

    /**
     * The first argument is the sign-out listener provider and the second is the AuthorizationApi
     * provider. Then come context, Retrofit wrapper, token refresher, rate-the-app handler and
     * logger.
     */
    public WalletViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7) {
        this.walletRepositoryProvider = provider2;
        this.contextProvider = provider3;
        this.retrofitProvider = provider4;
        this.tokenRefresherProvider = provider5;
        this.rateTheAppHandlerProvider = provider6;
        this.logOutInteractorProvider = provider;
        this.loggerProvider = provider7;
    }

    @Override
    public final Object get() {
        AuthRepository authRepository = new AuthRepository(this.walletRepositoryProvider.get());
        // Assigned after construction, so AuthRepository's constructor sees only the
        // AuthorizationApi.
        authRepository.context = this.contextProvider.get();
        authRepository.retrofit = this.retrofitProvider.get();
        // The token refresher provider is wrapped with LazyBindings.lazy rather than called.
        authRepository.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        authRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        authRepository.logOutInteractor = this.logOutInteractorProvider.get();
        authRepository.logger = this.loggerProvider.get();
        return authRepository;
    }
}
