/*
 * Client-side proxy for the geofencer interface. Each method writes its arguments into a parcel
 * from the base class, in a fixed order that the receiving side must read back, then sends the
 * parcel with a transaction code. Void methods use a one-way transaction and return without
 * waiting for a reply. getCurrentLocation and requestCurrentLocation block and read a cancel-token
 * binder from the reply. Callback objects cross as strong binders, so the remote side reports
 * results by calling into them.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import common.LoyaltyRepository;

public final class GeofencerProxy extends ColorPalette implements IGeofencer {

    @Override
    public final common.SendingState getCurrentLocation(final com.google.android.gms.location.CurrentLocationRequest currentLocationRequest, final LocationStatusCallback locationStatusCallback) {
        // The base class supplies the parcel; arguments are appended in the order the receiving
        // side reads them: request first, then the callback binder.
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, currentLocationRequest);
        obtainAndWriteInterfaceToken.writeStrongBinder(locationStatusCallback);
        // Blocking transaction with code 87; the reply parcel is then read for a cancel-token
        // binder and recycled.
        final Parcel parcel = super.transact(obtainAndWriteInterfaceToken, 87);
        final IBinder binder = parcel.readStrongBinder();
        final int stubCode = common.SendingState.Stub.code;
        final common.SendingState sendingState;
        // No binder in the reply means there is no cancel token, and null is returned.
        if (binder == null) {
            sendingState = null;
        } else {
            // reuse a local implementation when the binder lives in this process
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            // Otherwise a new LoyaltyRepository wraps the remote binder under the same descriptor.
            sendingState = localInterface instanceof common.SendingState ? (common.SendingState) localInterface : new LoyaltyRepository(binder, "com.google.android.gms.common.internal.ICancelToken");
        }
        // The reply is recycled only after the binder is read from it; reading from it after this
        // line is invalid.
        parcel.recycle();
        return sendingState;
    }

    @Override
    public final void requestLocationUpdates(final LocationRequestParams locationRequestParams, final LocationRequest locationRequest, final StatusResultCallback statusResultCallback) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, locationRequestParams);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, locationRequest);
        obtainAndWriteInterfaceToken.writeStrongBinder(statusResultCallback);
        // One-way transaction with code 88: it returns as soon as the parcel is sent, and the
        // outcome reaches the task only through the callback binder.
        super.transactOneway(obtainAndWriteInterfaceToken, 88);
    }

    @Override
    public final void requestLocationUpdatesLegacy(final CouponBinder couponBinder) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, couponBinder);
        // Code 59 carries just the single parcelable; no separate callback binder is written.
        super.transactOneway(obtainAndWriteInterfaceToken, 59);
    }

    @Override
    public final void removeLocationUpdates(final LocationRequestParams locationRequestParams, final StatusResultCallback statusResultCallback) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, locationRequestParams);
        obtainAndWriteInterfaceToken.writeStrongBinder(statusResultCallback);
        // One-way with code 89; as with the other void calls, the result comes only through the
        // callback.
        super.transactOneway(obtainAndWriteInterfaceToken, 89);
    }

    @Override
    public final common.SendingState requestCurrentLocation(final com.google.android.gms.location.CurrentLocationRequest currentLocationRequest, final LocationRequestParams locationRequestParams) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, currentLocationRequest);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, locationRequestParams);
        // Blocking with code 92, writing request then params; the reply is handled the same way as
        // in getCurrentLocation.
        final Parcel parcel = super.transact(obtainAndWriteInterfaceToken, 92);
        final IBinder binder = parcel.readStrongBinder();
        final int stubCode = common.SendingState.Stub.code;
        final common.SendingState sendingState;
        if (binder == null) {
            sendingState = null;
        } else {
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            sendingState = localInterface instanceof common.SendingState ? (common.SendingState) localInterface : new LoyaltyRepository(binder, "com.google.android.gms.common.internal.ICancelToken");
        }
        parcel.recycle();
        return sendingState;
    }

    @Override
    public final void removeGeofences(final GeofenceParams geofenceParams, final StatusResultCallback statusResultCallback) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, geofenceParams);
        obtainAndWriteInterfaceToken.writeStrongBinder(statusResultCallback);
        // One-way with code 98; the removal calls in this package build the params with either
        // geofence ids or a PendingIntent, not both.
        super.transactOneway(obtainAndWriteInterfaceToken, 98);
    }

    @Override
    public final void addGeofencesLegacy(final GeofenceParams geofenceParams, final GeofencerCallbacks geofencerCallbacks) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, geofenceParams);
        obtainAndWriteInterfaceToken.writeStrongBinder(geofencerCallbacks);
        // Code 74 uses the same params type as removeGeofences, but results go to
        // GeofencerCallbacks instead of StatusResultCallback.
        super.transactOneway(obtainAndWriteInterfaceToken, 74);
    }

    @Override
    public final void addGeofencesWithIntentLegacy(final com.google.android.gms.location.GeofencingRequest geofencingRequest, final PendingIntent pendingIntent, final GeofencerCallbacks geofencerCallbacks) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, geofencingRequest);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, pendingIntent);
        obtainAndWriteInterfaceToken.writeStrongBinder(geofencerCallbacks);
        super.transactOneway(obtainAndWriteInterfaceToken, 57);
    }

    @Override
    public final void addGeofencesWithIntent(final com.google.android.gms.location.GeofencingRequest geofencingRequest, final PendingIntent pendingIntent, final StatusResultCallback statusResultCallback) {
        final Parcel obtainAndWriteInterfaceToken = super.obtainParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, geofencingRequest);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, pendingIntent);
        obtainAndWriteInterfaceToken.writeStrongBinder(statusResultCallback);
        super.transactOneway(obtainAndWriteInterfaceToken, 97);
    }

    /**
     * Hands the remote binder and its descriptor string to the base class that the parcel and
     * transact helpers above rely on.
     */
    public GeofencerProxy(final IBinder binder, final String s) {
        super(binder, s);
    }
}
