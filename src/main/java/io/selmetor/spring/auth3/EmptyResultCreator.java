/*
 * Parcel creator that reads a header-delimited block, skips every field in it, and returns a new
 * EmptyResult.PhoneCredential that takes no state from the parcel.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class EmptyResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Every field is skipped whatever its id, so any data is consumed but ignored. ensureAtEnd
        // then checks the final position against the header's end.
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(readRawInt)) {
                default:
                    ParcelReader.skipField(parcel, readRawInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new EmptyResult.PhoneCredential();
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmptyResult.PhoneCredential[i];
    }
}
