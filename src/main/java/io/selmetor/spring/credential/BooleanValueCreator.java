/*
 * Decodes a BooleanValue by reading tagged fields up to the end position given by readHeader.
 * Field 1 is kept as the boolean and every other id is skipped.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;

import io.selmetor.spring.parcel4.ParcelReader;

public final class BooleanValueCreator implements android.os.Parcelable.Creator<BooleanValue> {
    public final BooleanValue createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Stays false when field 1 is missing, so an object with no fields decodes as false.
        boolean oneByte = false;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readRawInt(parcel);
            int versionCode = ParcelReader.getType(readInt);

            if (versionCode != 1) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                // If field 1 appears more than once, the last copy read wins.
                oneByte = ParcelReader.readBoolean(parcel, readInt);
            }
        }

        // Runs only after the loop has reached the end position returned by readHeader.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new BooleanValue(oneByte);
    }

    public final BooleanValue[] newArray(int size) {
        return new BooleanValue[size];
    }
}
