/*
 * Rebuilds an AccountChangeEventsRequest from a parcel by reading fields up to the end its header
 * gives and matching each by id.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the two fields AccountChangeEventsRequest writes: 1 event index, 2 account name.
 */
public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Defaults stand for absent fields: a parcel holding only field 2 gives event index 0 with
        // that account name. A repeated id keeps its last value.
        int eventIndex = 0;
        String accountName = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    eventIndex = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Other ids are skipped, so extra fields do not stop the read.
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountChangeEventsRequest(eventIndex, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }
}
