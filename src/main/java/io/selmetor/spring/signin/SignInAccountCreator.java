/*
 * Rebuilds a SignInAccount from a tagged-field Parcel. It reads only ids 4, 7 and 8 and skips
 * every other id before the end check and construction.
 */
package io.selmetor.spring.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

import io.selmetor.spring.parcel4.ParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator<SignInAccount> {
    @Override
    public final SignInAccount createFromParcel(Parcel in) {
        // Both strings start empty rather than null, so they stay non-null when id 4 or 8 is
        // absent. The account stays null without id 7.
        String statusCode = "";
        GoogleSignInAccount account = null;
        String idToken = "";

        int parentPos = ParcelReader.readHeader(in);

        while (in.dataPosition() < parentPos) {
            int parcelType = ParcelReader.readRawInt(in);
            switch (ParcelReader.getType(parcelType)) {
                case 4:
                    statusCode = ParcelReader.readString(in, parcelType);
                    break;
                case 7:
                    // The nested account is decoded through GoogleSignInAccount.CREATOR.
                    account = ParcelReader.readParcelable(in, parcelType, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = ParcelReader.readString(in, parcelType);
                    break;
                default:
                    ParcelReader.skipField(in, parcelType);
                    // Ids 1 to 3, 5, 6 and any others are skipped by their header.
                    break;
            }
        }

        ParcelReader.ensureAtEnd(in, parentPos);

        return new SignInAccount(statusCode, account, idToken);
    }

    @Override
    public final SignInAccount[] newArray(int size) {
        return new SignInAccount[size];
    }
}
