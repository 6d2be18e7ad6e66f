/*
 * Rebuilds SignInConfiguration objects from a field-tagged parcel. After reading the header that
 * gives the end position, it walks each field header, keeping field 2 as a string and field 5 as
 * GoogleSignInOptions.
 */
package io.selmetor.spring.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import io.selmetor.spring.parcel4.ParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        // Fields may come in any order; a repeated id overwrites the earlier value, and a missing
        // field leaves its value null in the result.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            int i = ParcelReader.getType(header);
            if (i != 2) {
                if (i != 5) {
                    // Unknown field ids are skipped by the length in their header, so the loop
                    // lands on the next header.
                    ParcelReader.skipField(parcel, header);
                } else {
                    googleSignInOptions = ParcelReader.readParcelable(
                            parcel, header, GoogleSignInOptions.CREATOR
                    );
                }
            } else {
                str = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator expects.
        return new SignInConfiguration[i];
    }

}
