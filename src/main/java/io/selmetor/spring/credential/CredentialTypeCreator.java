/*
 * Reads a CredentialType from the string that CredentialType.writeToParcel wrote.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialTypeCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        try {
            return CredentialType.fromValue(string);
        } catch (CredentialType.UnsupportedTypeException e) {
            // The checked UnsupportedTypeException is wrapped in an unchecked one because
            // createFromParcel cannot declare it.
            throw new RuntimeException(e);
        }
    }

    @Override public final Object[] newArray(int i) {
        return new CredentialType[i];
    }
}
