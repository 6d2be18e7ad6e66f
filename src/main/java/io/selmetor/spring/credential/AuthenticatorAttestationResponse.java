/*
 * Holds the key handle, client data, attestation object and transport names from a
 * credential-creation reply, and writes them into a Parcel for the static CREATOR to read back.
 * All four values are given to the constructor and the fields are final, so an instance never
 * swaps its references after construction. Equality and hashing look only at the contents of the
 * three byte arrays, while toString and writeToParcel also include the transports.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.fido.zzaj;
import com.google.android.gms.internal.fido.zzak;
import com.google.android.gms.internal.fido.zzbf;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

/**
 * Authenticator attestation response.
 */
public class AuthenticatorAttestationResponse extends AbstractExtension {
    @NonNull
    public static final Parcelable.Creator<AuthenticatorAttestationResponse> CREATOR = new ConfigReply();
    @NonNull
    public final byte[] keyHandle;
    @NonNull
    public final byte[] clientDataJson;
    @NonNull
    public final byte[] attestationObject;
    /**
     * Transport names are left out of equals and hashCode, so two responses that differ only here
     * compare equal.
     */
    @NonNull
    public final String[] transports;

    public AuthenticatorAttestationResponse(@NonNull byte[] keyHandle,
                                            @NonNull byte[] clientDataJson,
                                            @NonNull byte[] attestationObject,
                                            @NonNull String[] transports) {
        this.keyHandle = ((byte[]) Preconditions.checkNotNull(keyHandle));
        this.clientDataJson = ((byte[]) Preconditions.checkNotNull(clientDataJson));
        this.attestationObject = ((byte[]) Preconditions.checkNotNull(attestationObject));
        this.transports = ((String[]) Preconditions.checkNotNull(transports));
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this
     * response and its parcel output; writeToParcel still reads field 2 through this getter.
     */
    @Deprecated
    @NonNull
    public byte[] getKeyHandle() {
        return keyHandle;
    }

    @NonNull
    public byte[] getClientDataJson() {
        return clientDataJson;
    }

    @NonNull
    public byte[] getAttestationObject() {
        return attestationObject;
    }

    /**
     * Compares the three byte arrays by content with Arrays.equals; a null argument fails the
     * instanceof test and yields false.
     */
    @Override
    public boolean equals(@NonNull Object o) {
        if (!(o instanceof AuthenticatorAttestationResponse)) {
            return false;
        }

        AuthenticatorAttestationResponse other = (AuthenticatorAttestationResponse) o;
        return (Arrays.equals(keyHandle, other.keyHandle))
                && (Arrays.equals(clientDataJson, other.clientDataJson))
                && (Arrays.equals(attestationObject, other.attestationObject));
    }

    @Override
    public int hashCode() {
        // Each array is hashed by content first, so responses that equals treats as the same also
        // get the same hash.
        return ObjectUtils.hash(Arrays.hashCode(keyHandle), Arrays.hashCode(clientDataJson), Arrays.hashCode(attestationObject));
    }

    @Override
    @NonNull
    public String toString() {
        // Each byte array is passed to zzbf.zzd().zze over its full range, 0 to length, before
        // being added under its label; the transports go through Arrays.toString, giving text such
        // as [usb, nfc].
        zzaj helper = zzak.zza(this);
        helper.zzb("keyHandle", zzbf.zzd().zze(keyHandle, 0, keyHandle.length));
        helper.zzb("clientDataJSON", zzbf.zzd().zze(clientDataJson, 0, clientDataJson.length));
        helper.zzb("attestationObject", zzbf.zzd().zze(attestationObject, 0, attestationObject.length));
        helper.zzb("transports", Arrays.toString(transports));
        return helper.toString();
    }

    @NonNull
    public String[] getTransports() {
        return transports;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Fields are tagged 2 to 5 and no field 1 is written; the start value from
        // beginObjectHeader is passed to finishObjectHeader, so every field write has to sit
        // between those two calls.
        int safeParcelerStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeByteArray(dest, 2, getKeyHandle(), false);
        ParcelWriter.writeByteArray(dest, 3, getClientDataJson(), false);
        ParcelWriter.writeByteArray(dest, 4, getAttestationObject(), false);
        ParcelWriter.writeStringArray(dest, 5, getTransports(), false);
        ParcelWriter.finishObjectHeader(dest, safeParcelerStart);
    }
}
