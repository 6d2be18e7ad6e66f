/*
 * Rebuilds a TwitterAuthCredential from a parcel by reading tagged fields until the end position
 * that the header gives.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        int header = ParcelReader.readHeader(source);
        String email = null;
        String password = null;

        // Each field starts with a header int whose id picks the target: 1 fills email, 2 fills
        // password, and any other id is skipped. A field that is missing leaves its string null.
        while (source.dataPosition() < header) {
            int extraVal = ParcelReader.readRawInt(source);
            switch (ParcelReader.getType(extraVal)) {

                case 1:
                    email = ParcelReader.readString(source, extraVal);
                    break;

                case 2:
                    password = ParcelReader.readString(source, extraVal);
                    break;

                default:
                    ParcelReader.skipField(source, extraVal);
            }
        }

        // Checks that reading stopped exactly at the header's end position.
        ParcelReader.ensureAtEnd(source, header);
        return new TwitterAuthCredential(email, password);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwitterAuthCredential[size];
    }
}
