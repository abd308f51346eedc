/*
 * Dagger factory that creates a FuelingInteractor on every get(). It passes a PaymentApi and a
 * FuelingApi to the constructor, then assigns the context, Retrofit, a lazy token refresher, the
 * rate-the-app handler, the sign-out listener and the logger.
 */
package app.api.mapping;

import android.content.Context;

import api.FuelingApi;
import api.PaymentApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<PaymentApi> preferencesProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;
    public final Provider<FuelingApi> userProvider;

    /**
     * The first argument is stored as the FuelingApi provider and the second as the PaymentApi
     * provider, while the constructor below takes the PaymentApi first; the last six follow field
     * order.
     */
    public SettingsViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.preferencesProvider = provider2;
        this.userProvider = provider;
        this.contextProvider = provider3;
        this.retrofitProvider = provider4;
        this.tokenRefresherProvider = provider5;
        this.rateTheAppHandlerProvider = provider6;
        this.logOutInteractorProvider = provider7;
        this.loggerProvider = provider8;
    }

    @Override
    public final Object get() {
        // Fields are assigned only after construction finishes, so the constructor has access to
        // the two APIs alone.
        FuelingInteractor fuelingInteractor = new FuelingInteractor(this.preferencesProvider.get(), this.userProvider.get());
        fuelingInteractor.context = this.contextProvider.get();
        fuelingInteractor.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy delays the TokenRefresher lookup to first use and caches it.
        fuelingInteractor.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        fuelingInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        fuelingInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        fuelingInteractor.logger = this.loggerProvider.get();
        return fuelingInteractor;
    }
}
