/*
 * Remote call that asks the location service to remove geofences by id. accept casts its two
 * arguments to the service client and the task source, checks the stored id list, and passes it in
 * a GeofenceParams with no PendingIntent and an empty string.
 */
package location.internal;

import java.util.List;

public final class GeofenceIdsRemoval implements apiinternal.RemoteCall {

    public final List geofenceIds;

    public GeofenceIdsRemoval(final List list) {
        this.geofenceIds = list;
    }

    @Override
    public final void accept(final Object service, final Object task) {
        final com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) task;
        final LocationService client = (LocationService) service;
        final List geofenceIds = this.geofenceIds;
        // A null or empty list fails on these checks and throws before the service is called.
        common.Preconditions.checkNotNull(geofenceIds, "geofence can't be null.");
        common.Preconditions.checkArgument("Geofences must contains at least one id.", !geofenceIds.isEmpty());
        client.removeGeofences(
            new GeofenceParams(
                geofenceIds, 
                null, 
                ""
            ), 
            completionSource
        );
    }
}
