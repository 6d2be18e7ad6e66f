/*
 * Rebuilds OptionsExtension objects from a field-tagged parcel. Fields 1 and 2 are read as ints
 * and field 3 as a Bundle, and any other field is skipped. The three values go to the constructor
 * in the order field 1, field 2, bundle.
 */
package io.selmetor.spring.signin2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class StatusBundleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Absent fields keep these defaults, 0 for the ints and null for the bundle; a field seen
        // twice keeps its last value.
        int second = 0;
        Bundle bundle = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            int i2 = ParcelReader.getType(header);
            if (i2 == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (i2 == 2) {
                second = ParcelReader.readInt(parcel, header);
            } else if (i2 != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                bundle = ParcelReader.readBundle(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new OptionsExtension(i, second, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OptionsExtension[i];
    }

}
