/*
 * Carries only the service's Status over a binder, behind a presence flag, so a missing status
 * travels as a 0 flag and comes back as null.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** Answer of the remote service to a legacy location call: its status. */
public final class MemberResponse implements Parcelable {

    public final Status status;

    public MemberResponse(final Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelHelper.writeParcelable(dest, status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberResponse> CREATOR = new Creator<MemberResponse>() {
        @Override
        public MemberResponse createFromParcel(final Parcel in) {
            // readParcelable returns Object, hence the cast; when the flag is 0, the response is
            // built with a null status.
            return new MemberResponse((Status) ParcelHelper.readParcelable(in, Status.CREATOR));
        }

        @Override
        public MemberResponse[] newArray(final int size) {
            return new MemberResponse[size];
        }
    };
}
