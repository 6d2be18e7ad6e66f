// Stands in for Google Play services' credentials API (com.google.android.gms.auth.api.credentials.HintRequest):
// the value that parcel2.HintRequestCreator builds.
package com.google.android.gms.auth.api.credentials;

/**
 * Unlike Play services' HintRequest, a Parcelable built with HintRequest.Builder, this stub is not
 * Parcelable and only holds public fields.
 */
public class HintRequest {
    public final int version;
    public final CredentialPickerConfig hintPickerConfig;
    public final boolean emailIdentifierSupported;
    public final boolean phoneNumberIdentifierSupported;
    public final String[] accountTypes;
    public final boolean idTokenSupported;
    public final String idTokenNonce;
    public final String accountName;

    public HintRequest(int version, CredentialPickerConfig hintPickerConfig, boolean emailIdentifierSupported, boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenSupported, String idTokenNonce, String accountName) {
        this.version = version;
        this.hintPickerConfig = hintPickerConfig;
        this.emailIdentifierSupported = emailIdentifierSupported;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.accountTypes = accountTypes;
        this.idTokenSupported = idTokenSupported;
        this.idTokenNonce = idTokenNonce;
        this.accountName = accountName;
    }
}
