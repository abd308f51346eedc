/*
 * Logs each Play services task failure as an error through Timber.
 */
package app.miletor.listeners;

public final class FailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        timber.log.Timber.e(exc);
    }
}
