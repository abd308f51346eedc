/*
 * Carries a geofence removal request over a binder: the id list, an optional pending intent behind
 * a presence flag, and a tag, written and read back in that order.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Request to remove geofences, chosen either by their ids or by the intent they fire. */
public final class GeofenceParams implements Parcelable {

    public final List<String> geofenceIds;
    public final PendingIntent pendingIntent;
    public final String tag;

    public GeofenceParams(final List<String> geofenceIds, final PendingIntent pendingIntent, final String tag) {
        this.geofenceIds = geofenceIds;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeStringList writes a null list as a length of -1, which createStringArrayList reads
        // back as null. So a removal chosen by intent alone may leave the ids null on both sides.
        dest.writeStringList(geofenceIds);
        ParcelHelper.writeParcelable(dest, pendingIntent);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeofenceParams> CREATOR = new Creator<GeofenceParams>() {
        @Override
        public GeofenceParams createFromParcel(final Parcel in) {
            // The reads go into locals so that the list and the intent are taken from the parcel
            // before the tag, matching the write order.
            final ArrayList<String> ids = in.createStringArrayList();
            final PendingIntent intent = (PendingIntent) ParcelHelper.readParcelable(in, PendingIntent.CREATOR);
            return new GeofenceParams(ids, intent, in.readString());
        }

        @Override
        public GeofenceParams[] newArray(final int size) {
            return new GeofenceParams[size];
        }
    };
}
