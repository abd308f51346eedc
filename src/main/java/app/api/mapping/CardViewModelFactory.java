/*
 * Dagger factory that builds a RateMyShoppingMetadataRepository on every get(). The
 * RateMyShoppingApi goes in through the constructor. The context, Retrofit, token refresher,
 * rate-the-app handler, sign-out listener and logger are then set as fields on the new object.
 * Each get() asks the providers again, so which instances repositories share depends on how those
 * providers are bound.
 */
package app.api.mapping;

import android.content.Context;

import api.RateMyShoppingApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class CardViewModelFactory implements Factory {
    public final Provider<RateMyShoppingApi> cardRepositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    public CardViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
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
        // Only the API is a constructor argument; the remaining fields are assigned after
        // construction, so code running inside the constructor cannot yet see them.
        RateMyShoppingMetadataRepository rateMyShoppingMetadataRepository = new RateMyShoppingMetadataRepository(this.cardRepositoryProvider.get());
        rateMyShoppingMetadataRepository.context = this.contextProvider.get();
        rateMyShoppingMetadataRepository.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy wraps the provider so the TokenRefresher is obtained only when the
        // repository first calls get() on it, and that same instance is returned afterwards.
        rateMyShoppingMetadataRepository.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        rateMyShoppingMetadataRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        rateMyShoppingMetadataRepository.logOutInteractor = this.logOutInteractorProvider.get();
        rateMyShoppingMetadataRepository.logger = this.loggerProvider.get();
        return rateMyShoppingMetadataRepository;
    }
}
