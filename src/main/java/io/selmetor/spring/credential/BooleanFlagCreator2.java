package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads the layout written by BooleanFlag.writeToParcel.
 */
public final class BooleanFlagCreator2 implements Parcelable.Creator<BooleanFlag> {
    @Override
    public final BooleanFlag createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Stays false if field 1 is missing.
        boolean flag = false;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = ParcelReader.readRawInt(parcel);
            int versionCode = ParcelReader.getType(readInt);

            // Other ids are skipped. If field 1 appears twice, the last value read wins.
            if (versionCode != 1) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                flag = ParcelReader.readBoolean(parcel, readInt);
            }
        }

        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new BooleanFlag(flag);
    }

    @Override
    public final BooleanFlag[] newArray(int size) {
        return new BooleanFlag[size];
    }
}
