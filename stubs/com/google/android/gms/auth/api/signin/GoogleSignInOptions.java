// Stands in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions:
// what a sign-in asks for (scopes, account, token requests, server client id, hosted domain,
// extensions, logout URL), written as fields 1 to 10 in the order that its creator,
// io.selmetor.spring.signin.GoogleSignInOptionsCreator, reads them back. ooo is the default sign-in.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;
import io.selmetor.spring.signin.GoogleSignInOptionsCreator;
import io.selmetor.spring.signin2.OptionsExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public class GoogleSignInOptions extends AbstractSafeParcelable implements Api.ApiOptions.Optional {
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new GoogleSignInOptionsCreator();

    public static final GoogleSignInOptions ooo = new GoogleSignInOptions(3,
            new ArrayList<>(Collections.singletonList(new Scope("profile"))), null, false, false, false,
            null, null, new ArrayList<>(), null);

    public final int versionCode;
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<OptionsExtension> extensions;
    public final String logoutUrl;

    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, ArrayList<OptionsExtension> extensions, String logoutUrl) {
        this.versionCode = versionCode;
        this.scopes = scopes != null ? scopes : new ArrayList<>();
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = extensions != null ? extensions : new ArrayList<>();
        this.logoutUrl = logoutUrl;
    }

    /** Options ask for the same sign-in when their scopes, account, requests and ids match. */
    @Override
    public boolean equals(Object o) {
        // Unlike Play services' equals, which treats two options as unequal whenever either
        // carries an extension, this stub ignores extensions and the logout URL.
        if (!(o instanceof GoogleSignInOptions)) {
            return false;
        }
        GoogleSignInOptions other = (GoogleSignInOptions) o;
        return scopes.size() == other.scopes.size() && scopes.containsAll(other.scopes)
                && Objects.equals(account, other.account) && idTokenRequested == other.idTokenRequested
                && serverAuthCodeRequested == other.serverAuthCodeRequested
                && forceCodeForRefreshToken == other.forceCodeForRefreshToken
                && Objects.equals(serverClientId, other.serverClientId)
                && Objects.equals(hostedDomain, other.hostedDomain);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new HashSet<>(scopes), account, idTokenRequested, serverAuthCodeRequested,
                forceCodeForRefreshToken, serverClientId, hostedDomain);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, versionCode);
        ParcelWriter.writeTypedList(dest, 2, scopes, false);
        ParcelWriter.writeParcelable(dest, 3, account, flags, false);
        ParcelWriter.writeBoolean(dest, 4, idTokenRequested);
        ParcelWriter.writeBoolean(dest, 5, serverAuthCodeRequested);
        ParcelWriter.writeBoolean(dest, 6, forceCodeForRefreshToken);
        ParcelWriter.writeString(dest, 7, serverClientId, false);
        ParcelWriter.writeString(dest, 8, hostedDomain, false);
        ParcelWriter.writeTypedList(dest, 9, extensions, false);
        ParcelWriter.writeString(dest, 10, logoutUrl, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
