package app.api.mapping;

import android.content.Context;

import api.AccountApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a PasswordResetRepository from seven providers, with no session source. Each get() call
 * yields a fresh instance.
 */
public final class ReceiptViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<AccountApi> receiptRepositoryProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * Argument order is account API, context, Retrofit wrapper, token refresher, rate-the-app
     * handler, sign-out listener, logger.
     */
    public ReceiptViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7) {
        this.receiptRepositoryProvider = provider;
        this.contextProvider = provider2;
        this.retrofitProvider = provider3;
        this.tokenRefresherProvider = provider4;
        this.rateTheAppHandlerProvider = provider5;
        this.logOutInteractorProvider = provider6;
        this.loggerProvider = provider7;
    }

    @Override
    public final Object get() {
        PasswordResetRepository passwordResetRepository = new PasswordResetRepository(this.receiptRepositoryProvider.get());
        // Set after the constructor runs, so PasswordResetRepository's constructor sees only the
        // account API.
        passwordResetRepository.context = this.contextProvider.get();
        passwordResetRepository.retrofit = this.retrofitProvider.get();
        // The token refresher provider is wrapped with LazyBindings.lazy, unlike the other
        // dependencies.
        passwordResetRepository.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        passwordResetRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        passwordResetRepository.logOutInteractor = this.logOutInteractorProvider.get();
        passwordResetRepository.logger = this.loggerProvider.get();
        return passwordResetRepository;
    }
}
