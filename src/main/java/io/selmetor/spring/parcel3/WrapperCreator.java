/*
 * Rebuilds a ParcelableRecord from a parcel. It reads the object header, then tagged fields up to
 * the object's end: field 1 is the version and field 2 a nested ParcelableMapping read through
 * MappingCreator. Unknown ids are skipped.
 */
package io.selmetor.spring.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class WrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The version stays 0 when field 1 is absent.
        int version = 0;
        int end = ParcelReader.readHeader(parcel);
        // Stays null if the parcel has no field 2, and the record is still created with it.
        ParcelableMapping parcelableMapping = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    parcelableMapping = ParcelReader.readParcelable(parcel, header, ParcelableMapping.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableRecord(version, parcelableMapping);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableRecord[i];
    }
}
