/*
 * Completes a current-location task with the last location of the first result delivered. It then
 * calls registerListener with false, a listener key for this callback under "GetCurrentLocation",
 * and a fresh task source. The task gets its result before that service call, so a RemoteException
 * from it, which is caught and ignored, cannot leave the task pending.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.LocationCallback;

public final class CurrentLocationCallback extends LocationCallback {

    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;
    public final LocationService client;

    public CurrentLocationCallback(final LocationService locationService, final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        super();
        this.completionSource = taskCompletionSource;
        this.client = locationService;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        // getLastLocation gives the newest location in the result, and that location becomes the
        // task's result.
        this.completionSource.setResult(locationResult.getLastLocation());
        try {
            final LocationService client = this.client;
            common.Preconditions.checkState("GetCurrentLocation", "Listener type must not be empty");
            client.registerListener(new location.internal.ListenerHolder.ListenerKey<LocationCallback>((LocationCallback)this, "GetCurrentLocation"), false, new com.google.android.gms.tasks.TaskCompletionSource<>());
        }
        catch (final RemoteException ex) {}
    }
}
