/*
 * Rebuilds a ConfigBundle from a Parcel by reading tagged fields up to the block's end and routing
 * each by its id to version, group list or database id.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ResultCreator implements Parcelable.Creator<ConfigBundle> {

    @Override
    public final ConfigBundle createFromParcel(Parcel parcel) {
        // The returned value is the position where this block ends and bounds the loop below.
        int header = ParcelReader.readHeader(parcel);
        // These defaults stay for any field the parcel lacks: version 0, no groups, no id.
        int version = 0;
        String dbId = null;
        ArrayList<ItemGroup> groups = null;
        while (parcel.dataPosition() < header) {
            int parcelHeader = ParcelReader.readRawInt(parcel);
            // Ids 1, 2 and 3 select version, groups and dbId; each group is read back through
            // ItemGroup.CREATOR.
            switch (ParcelReader.getType(parcelHeader)) {
                case 1:
                    version = ParcelReader.readInt(parcel, parcelHeader);
                    break;
                case 2:
                    groups = ParcelReader.readTypedList(parcel, parcelHeader, ItemGroup.CREATOR);
                    break;
                case 3:
                    dbId = ParcelReader.readString(parcel, parcelHeader);
                    break;
                // Unknown ids are skipped, so extra fields do not stop the read.
                default:
                    ParcelReader.skipField(parcel, parcelHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, header);
        return new ConfigBundle(version, groups, dbId);
    }

    @Override
    public final ConfigBundle[] newArray(int size) {
        return new ConfigBundle[size];
    }
}
