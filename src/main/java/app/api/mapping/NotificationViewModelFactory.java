package app.api.mapping;

import android.content.Context;

import api.NotificationApi;
import app.auth.RateTheAppHandler;
import app.auth.TokenRefresher;
import device.DeviceInfo;
import diagnostics.Logger;
import injection.BindingFactory;
import injection.LazyBindings;
import network.RetrofitWrapper;
import providers.ValueProvider;

/**
 * Builds a StationRepository from eight providers. Every get() call creates a new instance.
 */
public final class NotificationViewModelFactory implements BindingFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<DeviceInfo> deviceProvider;
    public final ValueProvider<SignOutListener> logOutInteractorProvider;
    public final ValueProvider<Logger> loggerProvider;
    public final ValueProvider<NotificationApi> notificationRepositoryProvider;
    public final ValueProvider<RateTheAppHandler> rateTheAppHandlerProvider;
    public final ValueProvider<RetrofitWrapper> retrofitProvider;
    public final ValueProvider<TokenRefresher> tokenRefresherProvider;

    /**
     * The first argument is the DeviceInfo provider and the second is the NotificationApi
     * provider. The rest are context, Retrofit wrapper, token refresher, rate-the-app handler,
     * sign-out listener and logger.
     */
    public NotificationViewModelFactory(BindingFactory provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4, ValueProvider provider5, ValueProvider provider6, ValueProvider provider7, ValueProvider provider8) {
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
        // StationRepository takes the NotificationApi before the DeviceInfo, the reverse of the
        // constructor's argument order.
        StationRepository stationRepository = new StationRepository(this.notificationRepositoryProvider.get(), this.deviceProvider.get());
        stationRepository.context = this.contextProvider.get();
        stationRepository.retrofit = this.retrofitProvider.get();
        // The token refresher provider is passed through LazyBindings.lazy, not called.
        stationRepository.tokenRefreshUseCase = LazyBindings.lazy(this.tokenRefresherProvider);
        stationRepository.rateTheAppHandler = this.rateTheAppHandlerProvider.get();
        stationRepository.logOutInteractor = this.logOutInteractorProvider.get();
        stationRepository.logger = this.loggerProvider.get();
        return stationRepository;
    }
}
