/*
 * Rebuilds a GoogleSignInOptions from a tagged-field Parcel in the same way as
 * GoogleSignInAccountCreator. It reads the header for the end position, sends each field header by
 * id to a reader, skips unknown ids, checks the end, then constructs the object. Ids 1 to 10 map
 * in order to the ten constructor arguments. As a result, id 2 here is the scope list, while in
 * GoogleSignInAccountCreator it is the id string.
 */
package io.selmetor.spring.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.signin2.OptionsExtension;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator<GoogleSignInOptions> {
    @Override
    public final GoogleSignInOptions createFromParcel(Parcel in) {
        // Absent fields keep these defaults: 0 for versionCode, false for the three flags and null
        // for the rest.
        int versionCode = 0;
        boolean isIDTokenRequested = false;
        boolean isServerAuthCodeRequested = false;
        boolean isForceCodeForRefreshToken = false;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        ArrayList<Scope> grantedScopes = null;
        ArrayList<OptionsExtension> extensions = null;
        String logoutUrl = null;

        int parentPos = ParcelReader.readHeader(in);

        while (in.dataPosition() < parentPos) {
            // The full header goes to each reader, and only the id that getType extracts drives
            // the switch.
            int parcelType = ParcelReader.readRawInt(in);
            switch (ParcelReader.getType(parcelType)) {
                case 1:
                    versionCode = ParcelReader.readInt(in, parcelType);
                    break;
                case 2:
                    grantedScopes = ParcelReader.readTypedList(in, parcelType, Scope.CREATOR);
                    break;
                case 3:
                    // The account is a nested Parcelable, so it is rebuilt through
                    // Account.CREATOR.
                    account = ParcelReader.readParcelable(in, parcelType, Account.CREATOR);
                    break;
                case 4:
                    isIDTokenRequested = ParcelReader.readBoolean(in, parcelType);
                    break;
                case 5:
                    isServerAuthCodeRequested = ParcelReader.readBoolean(in, parcelType);
                    break;
                case 6:
                    isForceCodeForRefreshToken = ParcelReader.readBoolean(in, parcelType);
                    break;
                case 7:
                    serverClientId = ParcelReader.readString(in, parcelType);
                    break;
                case 8:
                    hostedDomain = ParcelReader.readString(in, parcelType);
                    break;
                case 9:
                    // Each element of the list is rebuilt through OptionsExtension.CREATOR.
                    extensions = ParcelReader.readTypedList(in, parcelType, OptionsExtension.CREATOR);
                    break;
                case 10:
                    logoutUrl = ParcelReader.readString(in, parcelType);
                    break;
                default:
                    // Skipping by header stops an unknown id from shifting where later fields are
                    // read.
                    ParcelReader.skipField(in, parcelType);
                    break;
            }
        }

        // Confirms that reading stopped exactly at parentPos before the options are built.
        ParcelReader.ensureAtEnd(in, parentPos);

        return new GoogleSignInOptions(
                versionCode,
                grantedScopes,
                account,
                isIDTokenRequested,
                isServerAuthCodeRequested,
                isForceCodeForRefreshToken,
                serverClientId,
                hostedDomain,
                extensions,
                logoutUrl);
    }

    @Override
    public final GoogleSignInOptions[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
