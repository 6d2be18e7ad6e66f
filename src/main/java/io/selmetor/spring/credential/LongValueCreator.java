/*
 * Decodes a LongValue from tagged fields up to the end position given by readHeader. Field 1 is
 * kept as the long, and any other id is skipped.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;

import io.selmetor.spring.parcel4.ParcelReader;

public final class LongValueCreator implements android.os.Parcelable.Creator<LongValue> {
    public final LongValue createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Stays 0 when field 1 is absent, so an empty object decodes as a LongValue of 0.
        long longValue = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readRawInt(parcel);
            int versionCode = ParcelReader.getType(readInt);

            if (versionCode != 1) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                // If field 1 repeats, the last value read wins.
                longValue = ParcelReader.readLong(parcel, readInt);
            }
        }

        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LongValue(longValue);
    }

    public final LongValue[] newArray(int size) {
        return new LongValue[size];
    }
}
