/*
 * Notifier that only checks its argument: a null listener or one that is not a LocationCallback
 * throws.
 */
package location.internal;

import com.google.android.gms.location.LocationCallback;

public final class NoOpNotifier implements location.internal.ListenerHolder.Notifier {

    @Override
    public final void notifyListener(final Object o) {
        ((LocationCallback)o).getClass();
    }
}
