/*
 * Rebuilds a UserProfile from a parcel by reading numbered fields up to the end its header gives.
 * Each known id fills one local and any other id is skipped. Once the loop ends, the nine values
 * go to the UserProfile constructor.
 */
package io.selmetor.spring.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.credential.PublicKeyCredential;
import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the nine fields UserProfile writes, ids 1 to 9 in constructor order.
 */
public final class UserProfileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Absent fields stay null: a parcel with only fields 1 and 4 gives a profile with an
        // account id and an email and nothing else. A repeated id keeps its last value.
        String accountId = null;
        String givenName = null;
        String familyName = null;
        String email = null;
        Uri photoUri = null;
        String locale = null;
        String displayName = null;
        String phoneNumber = null;
        PublicKeyCredential extraInfo = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    accountId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    givenName = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    familyName = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    email = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    // Nested parcelables are read with the creator of their own type, here Uri and
                    // below PublicKeyCredential, so the writer must write these fields as
                    // parcelables too.
                    photoUri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    locale = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    displayName = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    phoneNumber = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    extraInfo = ParcelReader.readParcelable(parcel, header, PublicKeyCredential.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // The order here must match the UserProfile constructor, since the reads gather values by
        // id, not by position.
        return new UserProfile(accountId, givenName, familyName, email, photoUri, locale, displayName, phoneNumber, extraInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfile[size];
    }
}
