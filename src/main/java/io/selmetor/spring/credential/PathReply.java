/*
 * Rebuilds a FlagPayload from a parcel. Fields are read by id up to the end position from the
 * header: id 1 is the flag and id 2 is the byte array.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what FlagPayload.writeToParcel writes: a boolean and a byte array, ids 1 and 2.
 */
public final class PathReply implements Parcelable.Creator<FlagPayload> {
    @Override
    public final FlagPayload createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // The default false stands when id 1 is absent, and payload stays null without id 2.
        boolean flag = false;
        byte[] payload = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    payload = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in the order flag, then payload; a repeated id leaves only its last value
        // here.
        return new FlagPayload(flag, payload);
    }

    @Override
    public final FlagPayload[] newArray(int size) {
        return new FlagPayload[size];
    }
}
