/*
 * Reads a Kind from one plain string in the parcel by passing it to Kind.parse.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringTokenCreator implements Parcelable.Creator<Kind> {
    @Override
    public final Kind createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        try {
            return Kind.parse(readString);
        } catch (Kind.UnsupportedKindException e) {
            // An unsupported string is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Kind[] newArray(int i) {
        return new Kind[i];
    }
}
