/*
 * Dagger factory producing a new CustomerCareRepository per get(). A CustomerCareApi goes to the
 * constructor, then the context, Retrofit, token refresher, rate-the-app handler, sign-out
 * listener and logger are assigned as fields.
 */
package app.api.mapping;

import android.content.Context;

import api.CustomerCareApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<CustomerCareApi> searchRepositoryProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * The CustomerCareApi provider comes first; the next six arguments match the remaining fields
     * in assignment order.
     */
    public SearchViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.searchRepositoryProvider = provider;
        this.contextProvider = provider2;
        this.retrofitProvider = provider3;
        this.tokenRefresherProvider = provider4;
        this.rateTheAppHandlerProvider = provider5;
        this.logOutInteractorProvider = provider6;
        this.loggerProvider = provider7;
    }

    @Override
    public final Object get() {
        // The repository is constructed before its shared fields are filled in, so its constructor
        // has only the API to work with.
        CustomerCareRepository customerCareRepository = new CustomerCareRepository(this.searchRepositoryProvider.get());
        customerCareRepository.context = this.contextProvider.get();
        customerCareRepository.retroFit = this.retrofitProvider.get();
        // Through DoubleCheck.lazy the TokenRefresher is obtained on first use and the same one is
        // returned afterwards, rather than one being made per factory call.
        customerCareRepository.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        customerCareRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        customerCareRepository.logOutInteractor = this.logOutInteractorProvider.get();
        customerCareRepository.logger = this.loggerProvider.get();
        return customerCareRepository;
    }
}
