package location.internal;

import android.location.Location;

import java.util.Objects;

/**
 * Forwards a finished task to completionSource: the result cast to Location on success, the task's
 * exception otherwise.
 */
public final class LocationTaskCompleter implements tasks.Continuation {

    public final tasks.TaskCompletionSource completionSource;

    public LocationTaskCompleter(final tasks.TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(final tasks.Task task) {
        final com.google.android.gms.common.api.a_2 api = LocationServices.API;
        if (task.isSuccessful()) {
            completionSource.setResult((Location) task.getResult());
        } else {
            final Exception exception = task.getException();
            // A failed task must carry an exception; a null one throws here and completionSource
            // is left unset.
            Objects.requireNonNull(exception);
            completionSource.setException(exception);
        }
        return null;
    }
}
