/*
 * Decodes an IntShortTriple by field id: 1 is the int, 2 the first short and 3 the second short.
 * Missing fields stay 0 and unknown ids are skipped, so an object with no fields gives (0, 0, 0).
 */
package io.selmetor.spring.credential;

import android.os.Parcel;

import io.selmetor.spring.parcel4.ParcelReader;

public final class IntShortTripleCreator implements android.os.Parcelable.Creator<IntShortTriple> {
    public final IntShortTriple createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so only this object's fields are read.
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        int intValue = 0;
        short firstShort = 0;
        short secondShort = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readRawInt(parcel);
            int versionCode = ParcelReader.getType(readInt);

            // The switch is on the field id, not a version, whatever the variable name suggests.
            switch (versionCode) {
                case 1:
                    intValue = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    // Field 2 always fills firstShort and field 3 secondShort, so the two shorts
                    // cannot be swapped by the order they arrive in.
                    firstShort = ParcelReader.readShort(parcel, readInt);
                    break;
                case 3:
                    secondShort = ParcelReader.readShort(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }

        // Checks the parcel against the end position after the loop, before the triple is
        // constructed.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new IntShortTriple(intValue, firstShort, secondShort);
    }

    public final IntShortTriple[] newArray(int size) {
        return new IntShortTriple[size];
    }
}
