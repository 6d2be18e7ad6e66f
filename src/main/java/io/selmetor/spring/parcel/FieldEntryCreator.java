/*
 * Rebuilds a FieldEntry from a Parcel: reads the header's end position, then loops over tagged
 * fields, taking 1 as id, 2 as name and 3 as a FieldSpec via its CREATOR. Unknown tags are
 * skipped, and a missing field leaves id 0 or a null name or spec, which the entry stores
 * unchanged.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class FieldEntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FieldEntry[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        int id = 0;
        String name = null;
        ModelBase.FieldSpec<?, ?> fieldSpec = null;
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        ParcelReader.skipField(parcel, readRawInt);
                    } else {
                        fieldSpec = ParcelReader.readParcelable(parcel, readRawInt, ModelBase.FieldSpec.CREATOR);
                    }
                } else {
                    name = ParcelReader.readString(parcel, readRawInt);
                }
            } else {
                id = ParcelReader.readInt(parcel, readRawInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        // Uses the three-argument constructor so the stored id is the one read, not the default 1.
        return new FieldEntry(id, name, fieldSpec);
    }
}
