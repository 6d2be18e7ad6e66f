/*
 * Rebuilds a SocialCredential by collecting provider, token and new-user fields until the header's
 * end offset, skipping unknown tags, and then checks the end with ensureAtEnd.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads fields 1 to 3 in any order. Without a provider (only the new-user flag was written) it
 * uses the one-argument constructor; otherwise the three-argument one, which parses the token.
 */
public final class SocialCredentialCreator implements Parcelable.Creator<SocialCredential> {

    @Override
    public final SocialCredential createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String provider = null;
        String token = null;
        // A field absent from the parcel keeps its default here: a null string or false.
        boolean isNew = false;

        // Each pass reads one field header and dispatches on its tag. A repeated tag overwrites
        // the earlier value.
        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(fieldHeader)) {
                case 1:
                    provider = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 2:
                    token = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    isNew = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return provider == null ? new SocialCredential(isNew) : new SocialCredential(provider, token, isNew);
    }

    @Override
    public final SocialCredential[] newArray(int size) {
        return new SocialCredential[size];
    }

}
