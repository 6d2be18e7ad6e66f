/*
 * Rebuilds a ParcelableMapping from a parcel. It reads the object header, then fields up to the
 * object's end: field 1 is the version and field 2 a list of ParcelableEntry objects read through
 * that class's creator. Other ids are skipped.
 */
package io.selmetor.spring.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class MappingCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int end = ParcelReader.readHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Each entry carries one name and id. The mapping constructor re-adds them
                    // through addMapping, so both lookup directions are rebuilt.
                    arrayList = ParcelReader.readTypedList(parcel, header, ParcelableEntry.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableMapping(version, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableMapping[i];
    }
}
