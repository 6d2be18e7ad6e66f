/*
 * Rebuilds a GoogleSignInAccount from a Parcel laid out as tagged fields. createFromParcel reads
 * the object header to find where its data ends, then loops over field headers, sends each by
 * field id to a typed ParcelReader call, and skips ids it does not know. After the end check it
 * passes the twelve collected values to the GoogleSignInAccount constructor. newArray only
 * allocates arrays for Parcelable users.
 */
package io.selmetor.spring.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
    @Override
    public final GoogleSignInAccount createFromParcel(Parcel in) {
        // Each local keeps its default (0 or null) when its field id never appears, so a parcel
        // carrying only some fields still yields an account.
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        long expirationTime = 0;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String homeRegion = null;
        String language = null;

        // parentPos is where this object's data stops; both the loop and ensureAtEnd use it as the
        // bound.
        int parentPos = ParcelReader.readHeader(in);

        while (in.dataPosition() < parentPos) {
            // The whole header int is passed to each reader, while getType pulls out the field id
            // for the switch.
            int parcelType = ParcelReader.readRawInt(in);
            // Fields may come in any order, and a repeated id overwrites the earlier value. Ids 1
            // to 12 follow the constructor's argument order.
            switch (ParcelReader.getType(parcelType)) {
                case 1:
                    versionCode = ParcelReader.readInt(in, parcelType);
                    break;
                case 2:
                    id = ParcelReader.readString(in, parcelType);
                    break;
                case 3:
                    idToken = ParcelReader.readString(in, parcelType);
                    break;
                case 4:
                    email = ParcelReader.readString(in, parcelType);
                    break;
                case 5:
                    displayName = ParcelReader.readString(in, parcelType);
                    break;
                case 6:
                    photoUrl = ParcelReader.readParcelable(in, parcelType, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.readString(in, parcelType);
                    break;
                case 8:
                    expirationTime = ParcelReader.readLong(in, parcelType);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelReader.readString(in, parcelType);
                    break;
                case 10:
                    grantedScopes = ParcelReader.readTypedList(in, parcelType, Scope.CREATOR);
                    break;
                case 11:
                    homeRegion = ParcelReader.readString(in, parcelType);
                    break;
                case 12:
                    language = ParcelReader.readString(in, parcelType);
                    break;
                // Skipping by header keeps the loop aligned with the next field.
                default:
                    ParcelReader.skipField(in, parcelType);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(in, parentPos);

        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, homeRegion, language);
    }

    @Override
    public final GoogleSignInAccount[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
