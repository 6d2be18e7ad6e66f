/*
 * Decodes a TextValue by reading tagged fields up to the end position. Field 1 is kept as the
 * string, and other ids are skipped.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;

import io.selmetor.spring.parcel4.ParcelReader;

public final class TextValueCreator implements android.os.Parcelable.Creator<TextValue> {
    public final TextValue createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Starts null, so if field 1 is missing, null is what reaches the TextValue constructor
        // and its checkNotNull.
        String oneByte = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readRawInt(parcel);
            int versionCode = ParcelReader.getType(readInt);

            if (versionCode != 1) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                // A repeated field 1 overwrites the string read earlier.
                oneByte = ParcelReader.readString(parcel, readInt);
            }
        }

        // Checks the parcel against the end position after the loop, before the TextValue is
        // built.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new TextValue(oneByte);
    }

    public final TextValue[] newArray(int size) {
        return new TextValue[size];
    }
}
