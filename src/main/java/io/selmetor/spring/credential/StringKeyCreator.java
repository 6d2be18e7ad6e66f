/*
 * Reads an AttestationConveyancePreference from one plain string in the parcel, with no object
 * header, and maps it through fromValue.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringKeyCreator implements Parcelable.Creator<AttestationConveyancePreference> {
    @Override
    public final AttestationConveyancePreference createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        try {
            return AttestationConveyancePreference.fromValue(readString);
        } catch (AttestationConveyancePreference.UnsupportedPreferenceException e) {
            // createFromParcel cannot declare the checked exception, so an unrecognised string
            // surfaces as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final AttestationConveyancePreference[] newArray(int i) {
        return new AttestationConveyancePreference[i];
    }
}
