/*
 * Rebuilds a SignInOptions.ToggleOption from a parcel whose one known field, id 1, is a boolean;
 * any other id is skipped.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ResponseFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);

        // Defaults to false when field 1 is absent. A repeated id keeps the last value read.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInOptions.ToggleOption(flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInOptions.ToggleOption[size];
    }
}
