/*
 * Dagger factory that builds a StationRepository on each get(). It passes a NotificationApi and
 * DeviceInfo to the constructor, then sets context, Retrofit, a lazy token refresher, the
 * rate-the-app handler, the sign-out listener and the logger as fields.
 */
package app.api.mapping;

import android.content.Context;

import api.NotificationApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import device.DeviceInfo;
import diagnostics.Logger;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class NotificationViewModelFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<DeviceInfo> deviceProvider;
    public final Provider<SignOutListener> logOutInteractorProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<NotificationApi> notificationRepositoryProvider;
    public final Provider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<TokenRefresher> tokenRefresherProvider;

    /**
     * The first argument becomes the DeviceInfo provider and the second the NotificationApi
     * provider, the reverse of the order in which the constructor below receives them; the
     * remaining six follow field order.
     */
    public NotificationViewModelFactory(Factory provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.notificationRepositoryProvider = provider2;
        this.deviceProvider = provider;
        this.contextProvider = provider3;
        this.retrofitProvider = provider4;
        this.tokenRefresherProvider = provider5;
        this.rateTheAppHandlerProvider = provider6;
        this.logOutInteractorProvider = provider7;
        this.loggerProvider = provider8;
    }

    @Override
    public final Object get() {
        // Each call makes a separate repository, and the fields below are assigned only after its
        // constructor returns.
        StationRepository stationRepository = new StationRepository(this.notificationRepositoryProvider.get(), this.deviceProvider.get());
        stationRepository.context = this.contextProvider.get();
        stationRepository.retroFit = this.retrofitProvider.get();
        // DoubleCheck.lazy delays fetching the TokenRefresher until first use and keeps that one
        // instance.
        stationRepository.tokenRefreshHelper = DoubleCheck.lazy(this.tokenRefresherProvider);
        stationRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        stationRepository.logOutInteractor = this.logOutInteractorProvider.get();
        stationRepository.logger = this.loggerProvider.get();
        return stationRepository;
    }
}
