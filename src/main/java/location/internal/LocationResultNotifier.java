/*
 * Notifier that delivers one stored LocationResult to each LocationCallback it is given, by
 * calling onLocationResult.
 */
package location.internal;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.LocationCallback;

public final class LocationResultNotifier implements location.internal.ListenerHolder.Notifier {

    /**
     * Every listener notified through this instance gets this same result object.
     */
    public final LocationResult result;

    public LocationResultNotifier(final LocationResult locationResult) {
        this.result = locationResult;
    }

    @Override
    public final void notifyListener(final Object o) {
        ((LocationCallback)o).onLocationResult(this.result);
    }
}
