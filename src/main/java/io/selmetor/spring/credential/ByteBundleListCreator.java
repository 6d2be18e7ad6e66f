/*
 * Reads a ByteBundleList from a parcel. It takes field 1 as a typed list of ByteBundle entries and
 * skips any other field id before the end check.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ByteBundleListCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Stays null if field 1 is absent, and that null is then handed to the constructor's
        // checkNotNull.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            if (ParcelReader.getType(iIntValue) != 1) {
                ParcelReader.skipField(parcel, iIntValue);
            } else {
                arrayList = ParcelReader.readTypedList(parcel, iIntValue, ByteBundle.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ByteBundleList(arrayList);
    }

    @Override public final Object[] newArray(int i) {
        return new ByteBundleList[i];
    }
}
