/*
 * Rebuilds a UserMetadata from a parcel of tagged fields ending at the offset given by the header.
 * Tag 1 becomes the first constructor argument and tag 2 the second, both read as longs. Any other
 * tag is skipped, and a missing tag leaves its value at 0.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class LongPairCreator implements Parcelable.Creator<UserMetadata> {

    @Override
    public final UserMetadata createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        long second = 0L;
        long first = 0L;

        // Each pass reads one field header and dispatches on its tag, so fields may arrive in any
        // order and a repeated tag overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(fieldHeader)) {
                case 1:
                    first = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 2:
                    second = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new UserMetadata(first, second);
    }

    @Override
    public final UserMetadata[] newArray(int size) {
        return new UserMetadata[size];
    }

}
