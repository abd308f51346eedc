/*
 * Does the same as FailureLogger: each task failure's exception is logged through Timber as an
 * error.
 */
package app.miletor.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class FailureLogger2 implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        Timber.e(exc);
    }
}
