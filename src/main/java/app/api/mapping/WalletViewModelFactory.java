/*
 * Dagger factory that yields a new AuthRepository per get(). It is built from an AuthorizationApi
 * and then given the context, Retrofit, lazy token refresher, rate-the-app handler, sign-out
 * listener and logger as fields.
 */
package app.api.mapping;

import android.content.Context;

import api.AuthorizationApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class WalletViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;
    public final Provider<AuthorizationApi> walletRepositoryProvider;

    /**
     * The first argument is the sign-out listener provider and the second the AuthorizationApi
     * provider; the remaining five fill context, Retrofit, token refresher, rate-the-app handler
     * and logger in that order.
     */
    public WalletViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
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
        // Only the AuthorizationApi is a constructor argument; the rest is written afterwards.
        AuthRepository authRepository = new AuthRepository(this.walletRepositoryProvider.get());
        authRepository.context = this.contextProvider.get();
        authRepository.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy delays the TokenRefresher until first use and reuses it.
        authRepository.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        authRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        authRepository.logOutInteractor = this.logOutInteractorProvider.get();
        authRepository.logger = this.loggerProvider.get();
        return authRepository;
    }
}
