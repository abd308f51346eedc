/*
 * Dagger factory producing a fresh LoyaltyRepository per get(). The LoyaltyApi is the only
 * constructor argument. The context, Retrofit, token refresher, rate-the-app handler, sign-out
 * listener and logger are then written into the repository's fields in that order before it is
 * returned.
 */
package app.api.mapping;

import android.content.Context;

import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import hu.jalbenex.core.data.network.api.LoyaltyApi;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class HistoryViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<LoyaltyApi> loyaltyApiProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * Arguments map one-to-one onto the fields in the order they are assigned below, starting with
     * the LoyaltyApi provider.
     */
    public HistoryViewModelFactory(Provider<LoyaltyApi> provider, Provider<Context> provider2, Provider<Retrofit> provider3, Provider<TokenRefresher> provider4, Provider<RateTheAppHandler> provider5, Provider<SignOutListener> provider6, Provider<Logger> provider7) {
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
        loyaltyRepository.context = this.contextProvider.get();
        loyaltyRepository.retroFit = this.retrofitProvider.get();
        // The refresher is held as a Lazy from DoubleCheck, so it is fetched from its provider on
        // first use rather than when the repository is built, and then cached.
        loyaltyRepository.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        loyaltyRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        loyaltyRepository.logOutInteractor = this.logOutInteractorProvider.get();
        loyaltyRepository.logger = this.loggerProvider.get();
        return loyaltyRepository;
    }
}
