/*
 * Dagger factory that returns a new CustomerInteractor on each get(). It is built from a
 * CustomerApi and a PersistentDataSource, then given its context, Retrofit, lazy token refresher,
 * rate-the-app handler, sign-out listener and logger through field assignment.
 */
package app.api.mapping;

import android.content.Context;

import api.CustomerApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import app.persistence.PersistentDataSource;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<CustomerApi> profileRepositoryProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<PersistentDataSource> sessionProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * The first argument is the CustomerApi provider and the second the PersistentDataSource
     * provider; the next six follow the field assignments in order.
     */
    public ProfileViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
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
        // Because the shared fields are set after construction, anything the CustomerInteractor
        // constructor does can only use the API and data source.
        CustomerInteractor customerInteractor = new CustomerInteractor(this.profileRepositoryProvider.get(), this.sessionProvider.get());
        customerInteractor.context = this.contextProvider.get();
        customerInteractor.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy means the TokenRefresher is requested from its provider at first use,
        // not here, and is cached for later uses.
        customerInteractor.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        customerInteractor.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        customerInteractor.logOutInteractor = this.logOutInteractorProvider.get();
        customerInteractor.logger = this.loggerProvider.get();
        return customerInteractor;
    }
}
