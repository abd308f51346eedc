/*
 * Remote call that requests location updates delivered to a PendingIntent. accept checks the
 * service features. With LOCATION_UPDATES_WITH_STATUS it sends the request with params holding the
 * intent and a StatusResultCallback. Otherwise it wraps the request in a LocationRequestInternal
 * and sends everything in one CouponBinder, together with a TaskLocationCallback and a name built
 * from the intent's hash code.
 */
package location.internal;

import android.app.PendingIntent;

import com.google.android.gms.location.LocationRequest;

public final class PendingIntentLocationUpdate implements apiinternal.RemoteCall {

    public PendingIntentLocationUpdate(
        final PendingIntent pendingIntent, 
        final LocationRequest locationRequest
    ) {
        this.pendingIntent = pendingIntent;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void accept(final Object service, final Object task) {
        final com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) task;
        final LocationService client = (LocationService) service;
        final com.google.android.gms.common.api.Api api = com.google.android.gms.location.LocationServices.API;
        // Throws before any service call if the client is null.
        client.getClass();
        // use the status-callback call when the service supports it, the legacy one otherwise
        if (client.hasFeature(location.LocationFeature.LOCATION_UPDATES_WITH_STATUS)) {
            ((IGeofencer) client.getService()).requestLocationUpdates(
                new LocationRequestParams(
                    3, 
                    null, 
                    null, 
                    this.pendingIntent, 
                    null
                ), 
                this.locationRequest, 
                new StatusResultCallback(null, completionSource)
            );
        } else {
            final IGeofencer iGeofencer = (IGeofencer) client.getService();
            // Only the request is set here; the other fields are null, false, or Long.MAX_VALUE.
            final LocationRequestInternal locationRequestInternal = 
                new LocationRequestInternal(
                    this.locationRequest, 
                    null, 
                    false, 
                    false, 
                    false, 
                    false, 
                    Long.MAX_VALUE
                );
            // The task source goes into this callback, whose onResponse completes the task with
            // the response status and a null value.
            final TaskLocationCallback taskLocationCallback = 
                new TaskLocationCallback(null, completionSource);
            final int hashCode = this.pendingIntent.hashCode();
            // Capacity is 14 characters for "PendingIntent@" plus the digits of the hash. For hash
            // 123456 the name is PendingIntent@123456, 20 characters. A minus sign on a negative
            // hash is counted, because String.valueOf includes it.
            final StringBuilder sb = new StringBuilder(14 + String.valueOf(hashCode).length());
            sb.append("PendingIntent@");
            sb.append(hashCode);
            iGeofencer.requestLocationUpdatesLegacy(
                new CouponBinder(
                    1, 
                    locationRequestInternal, 
                    null, 
                    null, 
                    this.pendingIntent, 
                    taskLocationCallback, 
                    sb.toString()
                )
            );
        }
    }

    public final PendingIntent pendingIntent;
    public final LocationRequest locationRequest;
}
