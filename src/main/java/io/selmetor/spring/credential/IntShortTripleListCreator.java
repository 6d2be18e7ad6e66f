/*
 * Builds a ListExtension from field 1, a typed list whose items are decoded with
 * IntShortTriple.CREATOR. Any other field id is skipped.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class IntShortTripleListCreator implements Parcelable.Creator<ListExtension> {
    @Override
    public final ListExtension createFromParcel(Parcel parcel) {
        // Stays null when field 1 is absent, so ListExtension receives null rather than an empty
        // list.
        ArrayList arrayList = null;
        int b = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < b) {
            int i = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(i)) {
                case 1:
                    // Each element of the list is read with IntShortTriple.CREATOR.
                    arrayList = ParcelReader.readTypedList(parcel, i, IntShortTriple.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        // Checks the parcel against b once the loop has consumed every field before it.
        ParcelReader.ensureAtEnd(parcel, b);
        return new ListExtension(arrayList);
    }

    @Override
    public final ListExtension[] newArray(int i) {
        return new ListExtension[i];
    }
}
