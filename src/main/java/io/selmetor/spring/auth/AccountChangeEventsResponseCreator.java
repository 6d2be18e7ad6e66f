/*
 * Reads an AccountChangeEventsResponse back from a parcel, taking field 1 as a list of Bundles and
 * skipping any other id.
 */
package io.selmetor.spring.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the event list AccountChangeEventsResponse writes as field 1.
 */
public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Stays null when field 1 is absent, and the response constructor then swaps in an empty
        // list.
        ArrayList<Bundle> events = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    // Each element is rebuilt with Bundle.CREATOR, matching the typed list the
                    // response writes.
                    events = ParcelReader.readTypedList(parcel, header, Bundle.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountChangeEventsResponse(events);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }
}
