/*
 * Binder callback for location status that holds the task source; LocationStatusCallbackStub
 * completes it when code 1 arrives with a status and a location.
 */
package location.internal;

public final class LocationStatusCallback extends LocationStatusCallbackStub {

    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public LocationStatusCallback(final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 1);
        this.completionSource = taskCompletionSource;
    }
}
