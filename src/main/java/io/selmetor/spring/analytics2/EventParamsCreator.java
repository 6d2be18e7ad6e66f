/*
 * Reads an EventParams from a field-tagged parcel. Only field id 2 is taken, as a Bundle; every
 * other field is skipped. After the loop ensureAtEnd is given the end position from readHeader.
 * The result wraps that Bundle, which is null if field 2 never appeared.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class EventParamsCreator implements Parcelable.Creator {
    public EventParamsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int temp = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(temp)) {
                case 2:
                    bundle = ParcelReader.readBundle(parcel, temp);
                    break;
                default:
                    ParcelReader.skipField(parcel, temp);
                    // continue and break act the same here, because the switch is the last
                    // statement in the loop body.
                    continue;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new EventParams(bundle);
    }

    @Override
    public final Object[] newArray(int length) {
        return new EventParams[length];
    }
}
