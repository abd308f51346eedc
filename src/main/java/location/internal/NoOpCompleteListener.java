package location.internal;

/**
 * Ignores the task's outcome and always returns null. Shared through INSTANCE.
 */
public final class NoOpCompleteListener implements tasks.Continuation {

    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    @Override
    public final Object then(final tasks.Task task) {
        final com.google.android.gms.common.api.a_2 api = LocationServices.API;
        return null;
    }
}
