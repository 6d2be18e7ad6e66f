/*
 * Rebuilds a UserResult from a parcel written by UserResult.writeToParcel. Field ids 1 to 3 become
 * the account, the SocialCredential and the OAuthCredential, each read through its own CREATOR.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.parcel4.ParcelReader;

public final class UserResultCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(
            Parcel in) {
        OAuthCredential oAuthCredential = null;
        int n;
        int n2 = ParcelReader.readHeader(in);
        UserAccount userAccount = null;
        SocialCredential socialCredential = null;
        // Reads fields until the end position taken from the header; unknown ids are skipped, and
        // missing ones stay null.
        while (in.dataPosition() < n2) {
            n = ParcelReader.readRawInt(in);
            switch (ParcelReader.getType(n)) {
                case 1:
                    userAccount = ParcelReader
                            .readParcelable(
                                    in, n, UserAccount.CREATOR);
                    continue;
                case 2:
                    socialCredential = ParcelReader
                            .readParcelable(
                                    in, n, SocialCredential.CREATOR);
                    continue;
                case 3:
                    oAuthCredential = ParcelReader.readParcelable(in,
                             n, OAuthCredential.CREATOR);
                    continue;
                default:
                    ParcelReader.skipField(in, n);
            }
        }
        ParcelReader.ensureAtEnd(in, n2);
        // Uses the three-argument constructor, so nothing is derived again from the account.
        return new UserResult(
                userAccount,
                socialCredential,
                oAuthCredential);
    }

    @Override
    public final Object[] newArray(
            int n) {
        return new UserResult[n];
    }
}
