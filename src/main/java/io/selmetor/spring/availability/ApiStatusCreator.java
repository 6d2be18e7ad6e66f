/*
 * Rebuilds an ApiStatus from a parcel by reading a header and then tagged fields up to the end
 * position the header gave, choosing where each value goes by its field number.
 */
package io.selmetor.spring.availability;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ApiStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int parcelSize = ParcelReader.readHeader(parcel);
        boolean enabled = false;
        String name = null;
        int learnMoreCode = 0;
        int category = 0;

        // Fields may come in any order, and unknown numbers are skipped; a field that never
        // appears keeps its default of false, null or 0.
        while (parcel.dataPosition() < parcelSize) {
            int param = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(param)) {
                case 1:
                    enabled = ParcelReader.readBoolean(parcel, param);
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, param);
                    break;
                case 3:
                    // Field 3 holds the stored index, and the constructor keeps it unchanged when
                    // it is 0 to 5.
                    learnMoreCode = ParcelReader.readInt(parcel, param);
                    break;
                case 4:
                    category = ParcelReader.readInt(parcel, param);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, parcelSize);
        return new ApiStatus(enabled, name, learnMoreCode, category);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiStatus[size];
    }

}
