/*
 * Remote call that starts location updates for a LocationListener. accept casts its arguments to
 * the service client and the task source, then hands the listener, the request and the task to
 * startLocationUpdates.
 */
package location.internal;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestUpdate implements apiinternal.RemoteCall {

    public final com.google.android.gms.location.LocationListener listener;
    /**
     * The request given at construction is passed unchanged on each accept call.
     */
    public final LocationRequest request;

    public LocationRequestUpdate(final com.google.android.gms.location.LocationListener locationListener, final LocationRequest locationRequest) {
        this.listener = locationListener;
        this.request = locationRequest;
    }

    @Override
    public final void accept(final Object service, final Object task) {
        final com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) task;
        final LocationService client = (LocationService) service;
        final com.google.android.gms.common.api.Api api = com.google.android.gms.location.LocationServices.API;
        client.startLocationUpdates(
            this.listener, 
            this.request, 
            completionSource
        );
    }
}
