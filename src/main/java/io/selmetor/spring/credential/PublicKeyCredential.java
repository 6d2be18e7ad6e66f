/*
 * Represents one credential result: an id, a type and raw id bytes, plus exactly one of an
 * attestation, assertion or error response, with optional extension results and an attachment
 * string. The constructor passes the one-response condition to Preconditions.checkArgumentOnly and
 * then stores every argument. equals and hashCode span all eight fields, comparing rawId by
 * content. writeToParcel emits the fields under numbers 1 to 8 in constructor order, and CREATOR
 * turns that form back into an instance.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

/**
 * Public Key Credential object. It contains either an {@link AuthenticatorAttestationResponse}, {@link AuthenticatorAssertionResponse} or
 * {@link AuthenticatorErrorResponse} depending on the type of response.
 */
public class PublicKeyCredential extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<PublicKeyCredential> CREATOR = new PublicKeyCredentialCreator();
    @NonNull
    public final String id;
    @NonNull
    public final String type;
    @NonNull
    public final byte[] rawId;
    @Nullable
    public final AuthenticatorAttestationResponse attestationResponse;
    @Nullable
    public final AuthenticatorAssertionResponse assertionResponse;
    @Nullable
    public final AuthenticatorErrorResponse errorResponse;
    @Nullable
    public final ClientExtensionResults clientExtensionResults;
    @Nullable
    public final String authenticatorAttachment;

    public PublicKeyCredential(@NonNull String id, @NonNull String type, @NonNull byte[] rawId,
                               @Nullable AuthenticatorAttestationResponse attestationResponse,
                               @Nullable AuthenticatorAssertionResponse assertionResponse,
                               @Nullable AuthenticatorErrorResponse errorResponse,
                               @Nullable ClientExtensionResults clientExtensionResults,
                               @Nullable String authenticatorAttachment) {
        // The condition holds only when exactly one response is non-null: an attestation alone
        // passes, an attestation together with an error does not, and all three null does not
        // either.
        Preconditions.checkArgumentOnly(((attestationResponse != null) && (assertionResponse == null) && (errorResponse == null))
                || ((attestationResponse == null) && (assertionResponse != null) && (errorResponse == null))
                || ((attestationResponse == null) && (assertionResponse == null) && (errorResponse != null)));
        // id, type and rawId are stored without a check here, and rawId keeps the caller's own
        // array.
        this.id = id;
        this.type = type;
        this.rawId = rawId;
        this.attestationResponse = attestationResponse;
        this.assertionResponse = assertionResponse;
        this.errorResponse = errorResponse;
        this.clientExtensionResults = clientExtensionResults;
        this.authenticatorAttachment = authenticatorAttachment;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Returns the stored array, so changes made through it show up in equals, hashCode and the
     * parcel output.
     */
    @NonNull
    public byte[] getRawId() {
        return rawId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof PublicKeyCredential)) {
            return false;
        }

        PublicKeyCredential other = (PublicKeyCredential) o;
        // rawId goes through Arrays.equals, so two separately built arrays with the same bytes
        // match; the other seven fields use ObjectUtils.equal.
        return ObjectUtils.equal(id, other.id)
                && ObjectUtils.equal(type, other.type)
                && Arrays.equals(rawId, other.rawId)
                && ObjectUtils.equal(attestationResponse, other.attestationResponse)
                && ObjectUtils.equal(assertionResponse, other.assertionResponse)
                && ObjectUtils.equal(errorResponse, other.errorResponse)
                && ObjectUtils.equal(clientExtensionResults, other.clientExtensionResults)
                && ObjectUtils.equal(authenticatorAttachment, other.authenticatorAttachment);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps the rawId part content-based, as in equals; the field order
        // differs from equals but covers the same eight fields.
        return ObjectUtils.hash(id, type, Arrays.hashCode(rawId), assertionResponse,
                attestationResponse, errorResponse, clientExtensionResults, authenticatorAttachment);
    }

    @Nullable
    public String getAuthenticatorAttachment() {
        return authenticatorAttachment;
    }

    @Nullable
    public ClientExtensionResults getClientExtensionResults() {
        return clientExtensionResults;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int safeParcelerStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, getId(), false);
        ParcelWriter.writeString(dest, 2, getType(), false);
        ParcelWriter.writeByteArray(dest, 3, getRawId(), false);
        // All three response slots are written at fields 4 to 6 on every call, so the
        // constructor's one-response rule is what decides which of them carries data.
        ParcelWriter.writeParcelable(dest, 4, attestationResponse, flags, false);
        ParcelWriter.writeParcelable(dest, 5, assertionResponse, flags, false);
        ParcelWriter.writeParcelable(dest, 6, errorResponse, flags, false);
        ParcelWriter.writeParcelable(dest, 7, getClientExtensionResults(), flags, false);
        ParcelWriter.writeString(dest, 8, getAuthenticatorAttachment(), false);
        ParcelWriter.finishObjectHeader(dest, safeParcelerStart);
    }
}
