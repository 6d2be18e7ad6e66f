/*
 * Rebuilds a SignInRequest from a tagged-field Parcel by reading field headers until the end
 * offset returned by readHeader. Ids 1 to 4 go to version, account, session id and
 * GoogleSignInAccount, and any other id is skipped. Missing fields leave 0 or null. A field id
 * seen twice keeps the later value, because each read overwrites the local.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Creator for SignInRequest.
 */
public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPosition = ParcelReader.readHeader(parcel);
        GoogleSignInAccount signInAccount = null;
        int version = 0;
        int sessionId = 0;
        Account account = null;
        while (parcel.dataPosition() < headerPosition) {
            int parameter = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(parameter)) {
                case 1:
                    version = ParcelReader.readInt(parcel, parameter);
                    break;
                case 2:
                    account = ParcelReader.readParcelable(parcel, parameter, Account.CREATOR);
                    break;
                case 3:
                    sessionId = ParcelReader.readInt(parcel, parameter);
                    break;
                case 4:
                    signInAccount = ParcelReader.readParcelable(parcel, parameter, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, parameter);
                    break;
            }
        }
        // Called with the end offset that bounded the loop, before the request is constructed.
        ParcelReader.ensureAtEnd(parcel, headerPosition);
        return new SignInRequest(version, account, sessionId, signInAccount);
    }

    @Override
    public final Object[] newArray(int n) {
        // Allocates a typed SignInRequest array of n null slots, returned as Object[].
        SignInRequest[] signInRequests = new SignInRequest[n];
        return signInRequests;
    }
}
