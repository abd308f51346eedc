package location.internal;

import com.google.android.gms.location.LocationRequest;

/**
 * Remote call that hands a listener and its request to the service. The service performs the
 * registration and completes the given task.
 */
public final class LocationRequestUpdate implements apiinternal.RemoteCall {

    public final LocationListener listener;
    public final LocationRequest request;

    public LocationRequestUpdate(final LocationListener locationListener, final LocationRequest locationRequest) {
        this.listener = locationListener;
        this.request = locationRequest;
    }

    @Override
    public final void accept(final Object service, final Object task) {
        final tasks.TaskCompletionSource completionSource = (tasks.TaskCompletionSource) task;
        final LocationService client = (LocationService) service;
        final com.google.android.gms.common.api.a_2 api = LocationServices.API;
        client.startLocationUpdates(
            this.listener, 
            this.request, 
            completionSource
        );
    }
}
