// Stands in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount:
// the signed-in account's details, written as fields 1 to 12 in the order that its creator,
// io.selmetor.spring.signin.GoogleSignInAccountCreator, reads them back.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;
import io.selmetor.spring.signin.GoogleSignInAccountCreator;

import java.util.List;

/**
 * Play services' GoogleSignInAccount is read through getters such as getEmail(). This stub exposes
 * its values as public fields instead.
 */
public class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new GoogleSignInAccountCreator();

    public final int versionCode;
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTime;
    public final String obfuscatedIdentifier;
    public final List<Scope> grantedScopes;
    public final String homeRegion;
    public final String language;

    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName,
            Uri photoUrl, String serverAuthCode, long expirationTime, String obfuscatedIdentifier,
            List<Scope> grantedScopes, String homeRegion, String language) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTime = expirationTime;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.homeRegion = homeRegion;
        this.language = language;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, versionCode);
        ParcelWriter.writeString(dest, 2, id, false);
        ParcelWriter.writeString(dest, 3, idToken, false);
        ParcelWriter.writeString(dest, 4, email, false);
        ParcelWriter.writeString(dest, 5, displayName, false);
        ParcelWriter.writeParcelable(dest, 6, photoUrl, flags, false);
        ParcelWriter.writeString(dest, 7, serverAuthCode, false);
        ParcelWriter.writeLong(dest, 8, expirationTime);
        ParcelWriter.writeString(dest, 9, obfuscatedIdentifier, false);
        ParcelWriter.writeTypedList(dest, 10, grantedScopes, false);
        ParcelWriter.writeString(dest, 11, homeRegion, false);
        ParcelWriter.writeString(dest, 12, language, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
