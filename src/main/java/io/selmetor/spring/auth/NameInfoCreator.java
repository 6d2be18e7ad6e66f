/*
 * Rebuilds a NameInfo from two string fields, ids 1 and 2, reading headers until the end position
 * and skipping any other id.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class NameInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String first = null;
        String second = null;

        // Either string stays null when its id is absent. If an id repeats, the last value read
        // wins, because each case overwrites the local.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new NameInfo(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NameInfo[size];
    }
}
