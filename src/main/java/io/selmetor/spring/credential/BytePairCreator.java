package io.selmetor.spring.credential;

import android.os.Parcel;

import io.selmetor.spring.parcel4.ParcelReader;

public final class BytePairCreator implements android.os.Parcelable.Creator<BytePair> {
    /**
     * Reads a BytePair back from tagged fields: id 1 fills the first array, id 2 the second, and
     * any other id is skipped.
     */
    public final BytePair createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Both arrays start null, so a missing field yields null in the result rather than an
        // empty array.
        byte[] byteArr = null;
        byte[] oneByte = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readRawInt(parcel);
            int versionCode = ParcelReader.getType(readInt);

            switch (versionCode) {
                case 1:
                    // A repeated id overwrites the array read earlier for it.
                    byteArr = ParcelReader.readByteArray(parcel, readInt);
                    break;
                case 2:
                    oneByte = ParcelReader.readByteArray(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }

        // Checks the parcel against the end position after all fields up to it are consumed.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new BytePair(byteArr, oneByte);
    }

    public final BytePair[] newArray(int size) {
        return new BytePair[size];
    }
}
