/*
 * Reads a SimpleEntry.SimpleEntryType from a parcel as one string, resolved by fromValue.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class EnumTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        try {
            return SimpleEntry.SimpleEntryType.fromValue(string);
        } catch (SimpleEntry.SimpleEntryException e) {
            // An unknown string surfaces as a RuntimeException wrapping SimpleEntryException,
            // since createFromParcel declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new SimpleEntry.SimpleEntryType[i];
    }
}
