/*
 * Continuation that copies another task's outcome into a task source: a successful result is cast
 * to Location and set, otherwise the task's exception is set.
 */
package location.internal;

import android.location.Location;

import java.util.Objects;

public final class LocationTaskCompleter implements com.google.android.gms.tasks.Continuation {

    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public LocationTaskCompleter(final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(final com.google.android.gms.tasks.Task task) {
        final com.google.android.gms.common.api.Api api = com.google.android.gms.location.LocationServices.API;
        if (task.isSuccessful()) {
            completionSource.setResult((Location) task.getResult());
        } else {
            final Exception exception = task.getException();
            // A failed task must carry an exception; if it is null, this throws
            // NullPointerException and the source stays pending.
            Objects.requireNonNull(exception);
            completionSource.setException(exception);
        }
        // The continuation's own result is always null; the outcome is read from the completion
        // source.
        return null;
    }
}
