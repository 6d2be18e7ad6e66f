/*
 * Rebuilds an IdHolder from a parcel whose only known field, id 1, is an int; any other id is
 * skipped.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class IdHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int id = 0;

        // If field 1 is absent, the holder is built with id 0. If it repeats, the last value wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    id = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new IdHolder(id);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdHolder[size];
    }
}
