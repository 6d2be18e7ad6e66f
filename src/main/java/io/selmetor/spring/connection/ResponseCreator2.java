/*
 * Rebuilds an AuthResponse from a safe parcel. It reads an int from field 1 and a
 * ConnectionDetails list from field 2, and skips any other field id.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ResponseCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = ParcelReader.readHeader(parcel);
        int n = 0;
        ArrayList<ConnectionDetails> list = null;
        // readHeader gives the end position. Fields are read in any order until that point, and an
        // absent field keeps its default of 0 or null.
        while (parcel.dataPosition() < p) {
            int o = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(o)) {
                default:
                    ParcelReader.skipField(parcel, o);
                    continue;
                case 2:
                    list = ParcelReader.readTypedList(parcel, o, ConnectionDetails.CREATOR);
                    continue;
                // Case 1 falls out of the switch to the readInt below, while every other case
                // continues the loop.
                case 1:
            }
            n = ParcelReader.readInt(parcel, o);
        }
        ParcelReader.ensureAtEnd(parcel, p);
        return new AuthResponse(n, list);
    }

    @Override
    public final Object[] newArray(int n) {
        return new AuthResponse[n];
    }
}
