/*
 * Dagger factory building a PasswordResetRepository on every get() from an AccountApi. It then
 * sets the context, Retrofit, a lazily resolved token refresher, the rate-the-app handler, the
 * sign-out listener and the logger on it.
 */
package app.api.mapping;

import android.content.Context;

import api.AccountApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ReceiptViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<AccountApi> receiptRepositoryProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * The first argument supplies the AccountApi; the other six map to the remaining fields in the
     * order assigned.
     */
    public ReceiptViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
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
        // Only the AccountApi reaches the constructor; the other dependencies are written
        // afterwards, so the constructor must not depend on them.
        PasswordResetRepository passwordResetRepository = new PasswordResetRepository(this.receiptRepositoryProvider.get());
        passwordResetRepository.context = this.contextProvider.get();
        passwordResetRepository.retroFit = this.retrofitProvider.get();
        // Wrapping the provider in DoubleCheck.lazy defers creating the TokenRefresher until first
        // use and keeps that instance for this repository.
        passwordResetRepository.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        passwordResetRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        passwordResetRepository.logOutInteractor = this.logOutInteractorProvider.get();
        passwordResetRepository.logger = this.loggerProvider.get();
        return passwordResetRepository;
    }
}
