/*
 * Reads a SimpleEntry from a parcel by taking string fields 2 and 3 up to the header's end
 * position and skipping any other id.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class SimpleEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Absent fields stay null and are passed to the constructor as they are; for example, a
        // parcel with only field 3 gives new SimpleEntry(null, str2).
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(iIntValue);
            if (type == 2) {
                str = ParcelReader.readString(parcel, iIntValue);
            } else if (type != 3) {
                ParcelReader.skipField(parcel, iIntValue);
            } else {
                str2 = ParcelReader.readString(parcel, iIntValue);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new SimpleEntry(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SimpleEntry[i];
    }
}
