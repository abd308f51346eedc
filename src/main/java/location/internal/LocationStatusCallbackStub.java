/*
 * Receiving side of the location status callback. On transaction code 1 it reads a Status and a
 * Location, validates the parcel, and completes the task of this LocationStatusCallback.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import binder.BinderStub;
import util.TaskUtils;

public abstract class LocationStatusCallbackStub extends BinderStub {

    public LocationStatusCallbackStub(final String s, final int n) {
        super(s, n);
    }

    @Override
    public final boolean onTransact(final Parcel parcel, final int n) {
        if (n == 1) {
            // The read order is fixed: Status first, then Location.
            final Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            final Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
            ParcelHelper.validateParcel(parcel);
            // The cast requires every subclass to be a LocationStatusCallback.
            TaskUtils.completeTask(status, location, ((LocationStatusCallback) this).completionSource);
            return true;
        }
        // Any other code returns false, marking it unhandled.
        return false;
    }
}
