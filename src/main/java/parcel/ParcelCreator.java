/*
 * Rebuilds an IntFloatPair from a safe parcel: the object header gives the end offset, each field
 * header is dispatched by its id until that end, then the position is checked.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Float createFloatObject = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, where the field id sits.
            char fieldId = (char) header;
            // Field 2 holds the int, field 3 the Float; anything else is skipped.
            if (fieldId == 2) {
                intValue = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                createFloatObject = SafeParcelReader.readFloatObject(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing field leaves the int at 0 and the Float null.
        return new IntFloatPair(intValue, createFloatObject);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntFloatPair[size];
    }
}
