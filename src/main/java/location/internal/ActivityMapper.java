package location.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import binder.BinderStub;
import util.TaskUtils;

/**
 * Receiving side of the legacy geofencer callbacks: code 1 carries the status that completes the
 * GeofencerCallbacks' task.
 */
public abstract class ActivityMapper extends BinderStub {

    public ActivityMapper(final String descriptor, final int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean onTransact(final Parcel parcel, final int code) {
        if (code != 1) {
            return false;
        }
        final Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
        ParcelHelper.validateParcel(parcel);
        TaskUtils.completeTask(status, null, ((GeofencerCallbacks) this).completionSource);
        return true;
    }
}
