/*
 * Receives the location callbacks on a binder stub registered under this class's name at version
 * 1; subclasses act on the decoded result.
 */
package location.internal;

import android.os.Parcel;

import binder.BinderStub;

/** Callback binder of the legacy location calls: code 1 brings a response, code 2 a cancel. */
public abstract class MemberResponseMapper extends BinderStub {

    public MemberResponseMapper() {
        super("location.internal.MemberResponseMapper", 1);
    }

    @Override
    public final boolean onTransact(final Parcel parcel, final int code) {
        if (code == 1) {
            final MemberResponse response = (MemberResponse) ParcelHelper.readParcelable(parcel, MemberResponse.CREATOR);
            // The check runs before onResponse, so a parcel with unread bytes throws and the
            // subclass never sees that response.
            ParcelHelper.validateParcel(parcel);
            onResponse(response);
            return true;
        }
        if (code == 2) {
            onCancel();
            return true;
        }
        return false;
    }

    public abstract void onResponse(MemberResponse response);

    public abstract void onCancel();
}
