/*
 * Rebuilds an ItemGroup from a Parcel using the same header-then-tagged-fields loop as the other
 * creators. Field 1 is the version, 2 the title and 3 a typed list of FieldEntry read through
 * FieldEntry.CREATOR; unknown tags are skipped and absent fields stay 0 or null. ensureAtEnd
 * checks that the object's bytes were consumed exactly.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ConfigGroupCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ItemGroup[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        String title = null;
        ArrayList<FieldEntry> items = null;
        int version = 0;
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        ParcelReader.skipField(parcel, readRawInt);
                    } else {
                        items = ParcelReader.readTypedList(parcel, readRawInt, FieldEntry.CREATOR);
                    }
                } else {
                    title = ParcelReader.readString(parcel, readRawInt);
                }
            } else {
                version = ParcelReader.readInt(parcel, readRawInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ItemGroup(version, title, items);
    }
}
