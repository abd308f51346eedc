/*
 * Carries over a binder where the remote location service delivers results. It holds the type int,
 * the listener and callback binders, the pending intent behind a presence flag, and the tag, read
 * back in the order written.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the remote service delivers locations: a listener binder, a callback binder or an intent,
 * told apart by type; tag names the receiver.
 */
public final class LocationRequestParams implements Parcelable {

    public final int type;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final String tag;

    /**
     * Each argument is stored as given. LocationService builds these with type 1 for a request and
     * type 2 for a removal, with every other field null.
     */
    public LocationRequestParams(final int type, final IBinder listener, final IBinder callback, final PendingIntent pendingIntent, final String tag) {
        this.type = type;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(type);
        // writeStrongBinder accepts null and readStrongBinder gives null back, so an absent
        // listener or callback needs no presence flag, unlike the pending intent.
        dest.writeStrongBinder(listener);
        dest.writeStrongBinder(callback);
        ParcelHelper.writeParcelable(dest, pendingIntent);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationRequestParams> CREATOR = new Creator<LocationRequestParams>() {
        @Override
        public LocationRequestParams createFromParcel(final Parcel in) {
            return new LocationRequestParams(in.readInt(), in.readStrongBinder(), in.readStrongBinder(),
                (PendingIntent) ParcelHelper.readParcelable(in, PendingIntent.CREATOR), in.readString());
        }

        @Override
        public LocationRequestParams[] newArray(final int size) {
            return new LocationRequestParams[size];
        }
    };
}
