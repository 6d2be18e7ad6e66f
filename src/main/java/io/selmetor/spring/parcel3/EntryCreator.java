/*
 * Rebuilds a ParcelableEntry from a parcel. It reads the object header to learn where the object
 * ends, then reads tagged fields up to that end: field 1 is the version, 2 the name and 3 the
 * value, matching ParcelableEntry.writeToParcel.
 */
package io.selmetor.spring.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class EntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: version and value 0, and name null.
        int version = 0;
        int value = 0;
        int end = ParcelReader.readHeader(parcel);
        String string = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    string = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    value = ParcelReader.readInt(parcel, header);
                    break;
                // Unknown field ids are skipped, so data with extra fields still parses.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableEntry(version, string, value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableEntry[i];
    }
}
