/*
 * Rebuilds a SessionResult from a parcel. It reads a header giving the end offset, loops over
 * tagged fields until that offset, stores each field by its id, and finally passes all six values
 * to the constructor in id order. Any field that is absent stays null.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.parcel4.ParcelReader;

public final class SessionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ArrayList smsfactors = null;
        MultiFactorRequest mfRequest = null;
        String lastSignInProvider = null;
        OAuthCredential oauthCredential = null;
        UserAccount userAccount = null;
        ArrayList totpFactors = null;

        while (parcel.dataPosition() < end) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            // Field ids: 1 phone factor list, 2 nested MultiFactorRequest, 3 string, 4
            // OAuthCredential, 5 UserAccount, 6 enrollment list; if an id repeats, the last value
            // read is kept.
            switch (ParcelReader.getType(fieldHeader)) {
                case 1:
                    smsfactors = ParcelReader.readTypedList(parcel, fieldHeader, PhoneFactorInfo.CREATOR);
                    break;
                case 2:
                    mfRequest = ParcelReader.readParcelable(parcel, fieldHeader, MultiFactorRequest.CREATOR);
                    break;
                case 3:
                    lastSignInProvider = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 4:
                    oauthCredential = ParcelReader.readParcelable(parcel, fieldHeader, OAuthCredential.CREATOR);
                    break;
                case 5:
                    userAccount = ParcelReader.readParcelable(parcel, fieldHeader, UserAccount.CREATOR);
                    break;
                case 6:
                    totpFactors = ParcelReader.readTypedList(parcel, fieldHeader, EnrollmentInfo.CREATOR);
                    break;
                default:
                    // Skipping an unknown id by its header keeps the loop aligned on the next
                    // field header.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
            }
        }
        // The end offset is passed here so the reader can check the parcel position against the
        // declared end of the section.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SessionResult(smsfactors, mfRequest, lastSignInProvider, oauthCredential, userAccount, totpFactors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionResult[size];
    }
}
