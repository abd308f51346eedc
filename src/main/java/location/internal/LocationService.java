package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Client of the remote location service: holds its binder proxy and the features it reports, and
 * keeps the listeners registered with it by key.
 */
public class LocationService {

    private final IGeofencer service;
    private final Set<String> features;
    private final Map<ListenerHolder.ListenerKey<?>, ListenerHolder> listeners = new HashMap<>();

    public LocationService(final IBinder binder, final Collection<String> features) {
        this.service = new GeofencerProxy(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
        this.features = new HashSet<>(features);
    }

    public boolean hasFeature(final String feature) {
        return features.contains(feature);
    }

    public IInterface getService() {
        return service;
    }

    /** Registers the listener and asks the service for updates; the status completes the task. */
    public void startLocationUpdates(final LocationListener listener, final LocationRequest request, final TaskCompletionSource completionSource) {
        final ListenerHolder holder = new ListenerHolder(listener, "LocationListener");
        synchronized (listeners) {
            listeners.put(holder.key, holder);
        }
        service.requestLocationUpdates(new LocationRequestParams(1, null, null, null, null), request, new StatusResultCallback(null, completionSource));
    }

    /**
     * Ends the registration under the key: a held listener is cleared and its updates are removed
     * at the service; without one the task completes at once with the given value.
     */
    public void registerListener(final ListenerHolder.ListenerKey<?> key, final boolean value, final TaskCompletionSource completionSource) throws RemoteException {
        final ListenerHolder holder;
        synchronized (listeners) {
            holder = listeners.remove(key);
        }
        if (holder == null) {
            completionSource.setResult(value);
            return;
        }
        holder.clear();
        service.removeLocationUpdates(new LocationRequestParams(2, null, null, null, null), new StatusResultCallback(value, completionSource));
    }

    public void removeGeofences(final GeofenceParams params, final TaskCompletionSource completionSource) {
        service.removeGeofences(params, new StatusResultCallback(null, completionSource));
    }
}
