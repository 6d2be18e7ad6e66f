/*
 * Reads a KeyValueHint by collecting string fields 2, 3 and 4 up to the header's end position and
 * skipping any other id.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class KeyValueHintCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Absent fields stay null. A missing key or value then reaches the constructor's
        // checkNotNull, while a missing hint is simply kept as null.
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(iIntValue);
            if (type == 2) {
                str = ParcelReader.readString(parcel, iIntValue);
            } else if (type == 3) {
                str2 = ParcelReader.readString(parcel, iIntValue);
            } else if (type != 4) {
                ParcelReader.skipField(parcel, iIntValue);
            } else {
                str3 = ParcelReader.readString(parcel, iIntValue);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new KeyValueHint(str, str2, str3);
    }

    @Override public final Object[] newArray(int i) {
        return new KeyValueHint[i];
    }
}
