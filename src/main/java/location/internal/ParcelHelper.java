package location.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads optional parcelables (a presence flag, then the value). */
public final class ParcelHelper {

    private ParcelHelper() {}

    public static void writeParcelable(final Parcel parcel, final Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object readParcelable(final Parcel parcel, final Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Fails when the sender wrote more than was read. */
    public static void validateParcel(final Parcel parcel) {
        final int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
