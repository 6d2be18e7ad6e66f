/*
 * Parcelable creator for `EventInfo` using a tagged-field layout. `writeToParcel` records a header
 * position, writes each field under its numeric id, then closes the header. `createFromParcel`
 * reads field headers until the object's end, dispatching on each id. The ids are the contract
 * between the two methods and must change together.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Reads and writes EventInfo: name (2), params (3), origin (4) and creation time (5). Unknown ids
 * are skipped.
 */
public final class EventInfoCreator implements Parcelable.Creator<EventInfo> {

    public static void writeToParcel(EventInfo info, Parcel out, int flags) {
        // The returned position lets `finishObjectHeader` fill in the object's size once all
        // fields are written.
        int position = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 2, info.name, false);
        ParcelWriter.writeParcelable(out, 3, info.params, flags, false);
        ParcelWriter.writeString(out, 4, info.origin, false);
        ParcelWriter.writeLong(out, 5, info.creationTimestamp);
        ParcelWriter.finishObjectHeader(out, position);
    }

    @Override
    public final EventInfo createFromParcel(Parcel parcel) {
        // `end` is the parcel position where this object's fields stop. A field that is absent
        // keeps null, or 0 for the timestamp.
        int end = ParcelReader.readHeader(parcel);
        String name = null;
        EventParams params = null;
        String origin = null;
        long creationTimestamp = 0L;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 2:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    params = ParcelReader.readParcelable(parcel, header, EventParams.CREATOR);
                    break;
                case 4:
                    origin = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    creationTimestamp = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    // An unknown id is skipped using its header, so a parcel carrying extra fields
                    // still reads.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new EventInfo(name, params, origin, creationTimestamp);
    }

    @Override
    public final EventInfo[] newArray(int length) {
        return new EventInfo[length];
    }
}
