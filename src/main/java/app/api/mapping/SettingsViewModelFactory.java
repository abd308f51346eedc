package app.api.mapping;

import android.content.Context;

import api.FuelingApi;
import api.PaymentApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a FuelingInteractor from eight providers. Each get() call returns a new instance.
 */
public final class SettingsViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<PaymentApi> preferencesProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;
    public final ValueProvider<FuelingApi> userProvider;

    /**
     * The first argument is the FuelingApi provider and the second is the PaymentApi provider. The
     * rest are context, Retrofit wrapper, token refresher, rate-the-app handler, sign-out listener
     * and logger.
     */
    public SettingsViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7, ValueProvider provider8) {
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
        // FuelingInteractor receives the PaymentApi first and the FuelingApi second, the reverse
        // of the constructor's argument order.
        FuelingInteractor fuelingInteractor = new FuelingInteractor(this.preferencesProvider.get(), this.userProvider.get());
        fuelingInteractor.context = this.contextProvider.get();
        fuelingInteractor.retrofit = this.retrofitProvider.get();
        // The token refresher provider is wrapped with LazyBindings.lazy rather than resolved.
        fuelingInteractor.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        fuelingInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        fuelingInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        fuelingInteractor.logger = this.loggerProvider.get();
        return fuelingInteractor;
    }
}
