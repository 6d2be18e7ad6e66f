/*
 * Rebuilds a BooleanExtension from a Parcel by reading field headers up to the end position
 * returned by validateObjectHeader, keeping field 1 as the boolean and skipping every other field
 * id.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class BooleanExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Stays false when field 1 is absent; if field 1 occurs twice, the later value wins.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            if (ParcelReader.getFieldId(header) != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BooleanExtension(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BooleanExtension[i];
    }
}
