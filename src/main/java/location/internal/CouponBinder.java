/*
 * Carries one location-update request across a binder as a single parcelable. writeToParcel puts
 * the fields down in a fixed order, and CREATOR reads them back in that same order, so the two
 * must always change together. The request and the pending intent go through ParcelHelper with a
 * presence flag, so either may be null. The four binders are written as strong binders, and the
 * tag as a string.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A legacy location-update request as one parcelable: its type, the wrapped request, the
 * receivers (listener, callback, intent), the binder that gets the answer, and a tag.
 */
public final class CouponBinder implements Parcelable {

    public final int type;
    public final LocationRequestInternal request;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final IBinder responseCallback;
    public final String tag;

    /**
     * Stores each argument as given, with no checks, so any receiver, the request or the tag may
     * be null.
     */
    public CouponBinder(final int type, final LocationRequestInternal request, final IBinder listener, final IBinder callback, final PendingIntent pendingIntent, final IBinder responseCallback, final String tag) {
        this.type = type;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.responseCallback = responseCallback;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The type goes first as a plain int, and createFromParcel reads it first. Moving any
        // write here without moving the matching read would shift every later field.
        dest.writeInt(type);
        ParcelHelper.writeParcelable(dest, request);
        dest.writeStrongBinder(listener);
        dest.writeStrongBinder(callback);
        ParcelHelper.writeParcelable(dest, pendingIntent);
        dest.writeStrongBinder(responseCallback);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponBinder> CREATOR = new Creator<CouponBinder>() {
        @Override
        public CouponBinder createFromParcel(final Parcel in) {
            // Java evaluates arguments left to right, which keeps these reads in the write order:
            // type, request, listener, callback, intent, response callback, tag.
            return new CouponBinder(in.readInt(), (LocationRequestInternal) ParcelHelper.readParcelable(in, LocationRequestInternal.CREATOR),
                in.readStrongBinder(), in.readStrongBinder(), (PendingIntent) ParcelHelper.readParcelable(in, PendingIntent.CREATOR),
                in.readStrongBinder(), in.readString());
        }

        @Override
        public CouponBinder[] newArray(final int size) {
            return new CouponBinder[size];
        }
    };
}
