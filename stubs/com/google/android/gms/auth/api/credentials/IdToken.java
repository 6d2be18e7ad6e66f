// Stands in for Google Play services' credentials API (com.google.android.gms.auth.api.credentials.IdToken):
// the value that parcel2.IdTokenCreator builds.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcelable;

import io.selmetor.spring.parcel2.IdTokenCreator;

public class IdToken {
    public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();
    public final String accountType;
    public final String idToken;

    public IdToken(String accountType, String idToken) {
        this.accountType = accountType;
        this.idToken = idToken;
    }
}
