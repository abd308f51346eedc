/*
 * Continuation that ignores the finished task and returns null, so any task chained through
 * INSTANCE yields a null result.
 */
package location.internal;

public final class NoOpCompleteListener implements com.google.android.gms.tasks.Continuation {

    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    @Override
    public final Object then(final com.google.android.gms.tasks.Task task) {
        final com.google.android.gms.common.api.Api api = com.google.android.gms.location.LocationServices.API;
        return null;
    }
}
