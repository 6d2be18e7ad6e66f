/*
 * Reads a NamedType from a parcel as one string passed to NamedType.fromValue.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        // A null string is replaced with an empty one, so fromValue always receives a non-null
        // argument.
        if (string == null) {
            string = "";
        }
        try {
            return NamedType.fromValue(string);
        } catch (NamedType.NamedTypeException e) {
            // An unsupported string becomes a RuntimeException, as createFromParcel declares no
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedType[i];
    }
}
