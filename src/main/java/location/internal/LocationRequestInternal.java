/*
 * Wraps a LocationRequest with extra values and carries them over a binder. It writes the request
 * behind a presence flag, then the list, the four flags as one boolean array, and the long, and
 * reads them back in the same order.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/** A location request in the legacy wrapper: the request, a list, four flags and a last value. */
public final class LocationRequestInternal implements Parcelable {

    public final LocationRequest request;
    public final List list;
    public final boolean[] flags;
    public final long lastValue;

    public LocationRequestInternal(final LocationRequest request, final List list, final boolean flag1, final boolean flag2, final boolean flag3, final boolean flag4, final long lastValue) {
        this.request = request;
        this.list = list;
        // The four flags are kept as one array so writeToParcel can send them with a single
        // writeBooleanArray; flags[0] to flags[3] follow the constructor's order.
        this.flags = new boolean[] {flag1, flag2, flag3, flag4};
        this.lastValue = lastValue;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelHelper.writeParcelable(dest, request);
        dest.writeList(list);
        // The field must be named as this.flags here, because the parameter flags is the int of
        // write flags and shadows it.
        dest.writeBooleanArray(this.flags);
        dest.writeLong(lastValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationRequestInternal> CREATOR = new Creator<LocationRequestInternal>() {
        @Override
        public LocationRequestInternal createFromParcel(final Parcel in) {
            final LocationRequest request = (LocationRequest) ParcelHelper.readParcelable(in, LocationRequest.CREATOR);
            // The loader passed in is the one used to create any parcelable elements of the list.
            final List list = in.readArrayList(LocationRequestInternal.class.getClassLoader());
            final boolean[] flags = in.createBooleanArray();
            // Indexes 0 to 3 need an array of at least four entries, as writeToParcel always
            // sends.
            return new LocationRequestInternal(request, list, flags[0], flags[1], flags[2], flags[3], in.readLong());
        }

        @Override
        public LocationRequestInternal[] newArray(final int size) {
            return new LocationRequestInternal[size];
        }
    };
}
