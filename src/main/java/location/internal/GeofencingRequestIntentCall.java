/*
 * Remote call that registers the geofences of a GeofencingRequest, with triggers delivered to a
 * PendingIntent. accept picks the service method by feature. With GEOFENCING_WITH_STATUS it sends
 * the status form, wrapping the task in a StatusResultCallback. Otherwise it sends the legacy
 * form, wrapping the task in GeofencerCallbacks.
 */
package location.internal;

import android.app.PendingIntent;

public final class GeofencingRequestIntentCall implements apiinternal.RemoteCall {

	public GeofencingRequestIntentCall(final com.google.android.gms.location.GeofencingRequest geofencingRequest, final PendingIntent pendingIntent) {
		this.request = geofencingRequest;
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(final Object o, final Object o2) {
		final com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) o2;
		final LocationService client = (LocationService) o;
		// Calling getClass works as a null check: a null client throws here, before any service
		// call.
		client.getClass();
		final PendingIntent pendingIntent = this.pendingIntent;
		if (client.hasFeature(location.LocationFeature.GEOFENCING_WITH_STATUS)) {
			((IGeofencer) client.getService()).addGeofencesWithIntent(this.request, pendingIntent, new StatusResultCallback((Boolean) null, completionSource));
			return;
		}
		((IGeofencer) client.getService()).addGeofencesWithIntentLegacy(this.request, pendingIntent, new GeofencerCallbacks(completionSource));
	}

	public final PendingIntent pendingIntent;
	public final com.google.android.gms.location.GeofencingRequest request;
}
