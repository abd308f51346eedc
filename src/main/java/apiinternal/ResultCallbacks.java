/*
 * Binder callback for the outcome of one remote call. The Stub handles only transaction code 1: it
 * reads a Status from the parcel, checks the parcel, and then hands the Status to onResult.
 */
package apiinternal;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import binder.BinderStub;
import location.internal.ParcelHelper;

/** Callback binder that receives the status of a remote call (code 1). */
public interface ResultCallbacks extends IInterface {

    void onResult(Status status);

    abstract class Stub extends BinderStub implements ResultCallbacks {

        public Stub() {
            super("apiinternal.ResultCallbacks", 1);
        }

        @Override
        public boolean onTransact(final Parcel data, final int code) {
            // Any other code returns false and leaves the transaction unhandled.
            if (code != 1) {
                return false;
            }
            final Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.validateParcel(data);
            onResult(status);
            return true;
        }
    }
}
