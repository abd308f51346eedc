/*
 * Binder callback that holds the task source for legacy geofence calls;
 * GeofencingRequestIntentCall passes it when the status feature is missing.
 */
package location.internal;

public final class GeofencerCallbacks extends ActivityMapper {

    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public GeofencerCallbacks(final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks", 1);
        this.completionSource = taskCompletionSource;
    }
}
