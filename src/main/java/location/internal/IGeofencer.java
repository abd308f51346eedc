/*
 * Binder interface to the location service for current location, location updates and geofences;
 * GeofencerProxy implements it by sending parcels. The deprecated methods take older callback
 * types: LocationStatusCallback, GeofencerCallbacks, or a lone CouponBinder. Most of the others
 * report through a StatusResultCallback.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

public interface IGeofencer extends IInterface {
    @Deprecated
    common.SendingState getCurrentLocation(final com.google.android.gms.location.CurrentLocationRequest request, final LocationStatusCallback callback);

    void requestLocationUpdates(final LocationRequestParams params, final LocationRequest request, final StatusResultCallback callback);

    @Deprecated
    void requestLocationUpdatesLegacy(final CouponBinder binder);

    void removeLocationUpdates(final LocationRequestParams params, final StatusResultCallback callback);

    /**
     * In GeofencerProxy the returned cancel token is null when the reply carries no binder.
     */
    common.SendingState requestCurrentLocation(final com.google.android.gms.location.CurrentLocationRequest request, final LocationRequestParams params);

    void removeGeofences(final GeofenceParams params, final StatusResultCallback callback);

    @Deprecated
    void addGeofencesLegacy(final GeofenceParams params, final GeofencerCallbacks callbacks);

    @Deprecated
    void addGeofencesWithIntentLegacy(final com.google.android.gms.location.GeofencingRequest request, final PendingIntent pendingIntent, final GeofencerCallbacks callbacks);

    void addGeofencesWithIntent(final com.google.android.gms.location.GeofencingRequest request, final PendingIntent pendingIntent, final StatusResultCallback callback);
}
