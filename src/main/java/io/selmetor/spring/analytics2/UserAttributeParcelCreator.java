/*
 * Converts UserAttributeParcel to and from a Parcel as a block of numbered fields. write emits one
 * field per attribute inside an object header. createFromParcel walks the fields up to the end the
 * header gives, matches each by its id and builds the parcel object from what it found. The field
 * ids are the contract between the two sides, so changing one on either side breaks reading.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Reads and writes UserAttributeParcel: version (1), name (2), timestamp (3), long value (4), float
 * value (5, read only from version 1 parcels), string value (6), origin (7) and double value (8).
 */
public final class UserAttributeParcelCreator implements Parcelable.Creator<UserAttributeParcel> {

    public static void write(UserAttributeParcel attribute, Parcel out, int flags) {
        // The position returned here must go back to finishObjectHeader after the last field, and
        // every field write belongs between the two calls.
        int position = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, attribute.version);
        ParcelWriter.writeString(out, 2, attribute.name, false);
        ParcelWriter.writeLong(out, 3, attribute.timestamp);
        // A null long value writes no field 4, and the reader then leaves longValue null. Field 5
        // is never written here, so a round trip through this class gives a null float value.
        if (attribute.longValue != null) {
            ParcelWriter.writeLong(out, 4, attribute.longValue);
        }
        ParcelWriter.writeString(out, 6, attribute.stringValue, false);
        ParcelWriter.writeString(out, 7, attribute.origin, false);
        ParcelWriter.writeDoubleObject(out, 8, attribute.doubleValue, false);
        ParcelWriter.finishObjectHeader(out, position);
    }

    @Override
    public final UserAttributeParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Each local keeps this default when its id is absent, and if an id appears twice, the
        // later value wins.
        int version = 0;
        String name = null;
        long timestamp = 0L;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    longValue = ParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    floatValue = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    stringValue = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    origin = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    doubleValue = ParcelReader.readDoubleObject(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not stop the read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new UserAttributeParcel(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public final UserAttributeParcel[] newArray(int length) {
        return new UserAttributeParcel[length];
    }
}
