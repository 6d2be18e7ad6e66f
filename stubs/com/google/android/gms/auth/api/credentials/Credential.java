// Stands in for Google Play services' credentials API (com.google.android.gms.auth.api.credentials.Credential):
// the value that parcel2.CredentialCreator builds.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;

import java.util.List;

/**
 * Unlike Play services' Parcelable Credential, which is read through getters, this stub only holds
 * public fields.
 */
public class Credential {
    public final String id;
    public final String name;
    public final Uri profilePictureUri;
    public final List<IdToken> idTokens;
    public final String password;
    public final String accountType;
    public final String givenName;
    public final String familyName;

    public Credential(String id, String name, Uri profilePictureUri, List<IdToken> idTokens, String password, String accountType, String givenName, String familyName) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
        this.idTokens = idTokens;
        this.password = password;
        this.accountType = accountType;
        this.givenName = givenName;
        this.familyName = familyName;
    }
}
