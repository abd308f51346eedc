/*
 * Notifier that ignores the LocationCallback it is given and completes the manager of its
 * ListenerSession.
 */
package location.internal;

import com.google.android.gms.location.LocationCallback;

public final class ListenerClearNotifier implements location.internal.ListenerHolder.Notifier {

    public final ListenerSession holder;

    public ListenerClearNotifier(final ListenerSession listenerSession) {
        this.holder = listenerSession;
    }

    @Override
    public final void notifyListener(final Object o) {
        // The cast throws ClassCastException if the listener is not a LocationCallback.
        final LocationCallback callback = (LocationCallback)o;
        this.holder.manager.complete();
    }
}
