/*
 * Remote call that asks the service to remove geofences registered with a PendingIntent, passing
 * GeofenceParams with no id list, the intent, and an empty string.
 */
package location.internal;

import android.app.PendingIntent;

public final class PendingIntentRemoval implements apiinternal.RemoteCall {

    public final PendingIntent pendingIntent;

    public PendingIntentRemoval(final PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(final Object service, final Object task) {
        final com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) task;
        final LocationService client = (LocationService) service;
        final PendingIntent pendingIntent = this.pendingIntent;
        // A null intent throws here, before the service is called, so the task is never handed to
        // the service.
        common.Preconditions.checkNotNull(pendingIntent, "PendingIntent can not be null.");
        client.removeGeofences(
            new GeofenceParams(
                null, 
                pendingIntent,  
                ""
            ), 
            completionSource
        );
    }
}
