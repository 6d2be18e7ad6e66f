package io.selmetor.spring.availability;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads a Feature from a parcel: it takes the header, then tagged fields 1 to 3 (a string, an int
 * and a long) up to the end position the header gave, skips unknown numbers, and builds the object
 * from what it found.
 */
public final class TimedTokenCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int parcelSize = ParcelReader.readHeader(parcel);
        String packageName = null;
        int version = 0;
        // The long starts at -1 and not 0, so a parcel without field 3 gives -1, while missing
        // fields 1 and 2 give null and 0.
        long createdAt = -1;

        while (parcel.dataPosition() < parcelSize) {
            int param = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(param)) {
                case 1:
                    packageName = ParcelReader.readString(parcel, param);
                    break;
                case 2:
                    version = ParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    createdAt = ParcelReader.readLong(parcel, param);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, parcelSize);
        return new Feature(packageName, version, createdAt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }

}
