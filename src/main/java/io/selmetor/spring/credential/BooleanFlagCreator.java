/*
 * Rebuilds a FlagHolder from a Parcel with the same scan: each field header is read in turn, field
 * 1 becomes the boolean and any other id is skipped until the end position.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class BooleanFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Default used when the parcel carries no field 1, so an object with no fields yields a
        // FlagHolder holding false.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new FlagHolder(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FlagHolder[i];
    }
}
