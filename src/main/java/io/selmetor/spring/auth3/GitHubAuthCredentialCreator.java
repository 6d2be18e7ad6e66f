/*
 * Rebuilds a GitHubAuthCredential by reading fields up to the end offset the header gives, keeping
 * string field 1 and skipping the rest.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the access token GitHubAuthCredential writes as field 1.
 */
public final class GitHubAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        String accessToken = null;
        // Without field 1 the token stays null, and skipping unknown ids lets a parcel with extra
        // fields still be read.
        while (parcel.dataPosition() < header) {
            int field = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(field)) {
                case 1:
                    accessToken = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.ensureAtEnd(parcel, header);
        return new GitHubAuthCredential(accessToken);
    }

    /**
     * The runtime type is GitHubAuthCredential[], so callers can cast the result to that type.
     */
    @Override
    public final Object[] newArray(int size) {
        return new GitHubAuthCredential[size];
    }
}
