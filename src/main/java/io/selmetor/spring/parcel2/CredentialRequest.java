/*
 * Holds an immutable credential request and serializes it as a field-tagged parcel, with field
 * numbers 1–8 for the data and 1000 for the version. CredentialRequestCreator reads the same
 * numbers back and passes them into the constructor. The constructor normalizes its input: a null
 * picker config becomes a default-built one, and a version below 3 overrides the ID-token flag and
 * both account names. As a result, a value that is serialized and then read back can differ from
 * the original arguments.
 */
package io.selmetor.spring.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

@Deprecated
public final class CredentialRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new CredentialRequestCreator();
    /**
     * Wire-format version; it decides whether idTokenSupported, accountName and secondaryAccount
     * are taken from the caller or forced.
     */
    public final int version;
    public final boolean passwordSupported;
    public final String[] accountTypes;
    public final CredentialPickerConfig credentialPickerConfig;
    public final CredentialPickerConfig idTokenPickerConfig;
    public final boolean idTokenSupported;
    @Nullable
    public final String accountName;
    @Nullable
    public final String secondaryAccount;
    public final boolean addAccountSupported;

    /**
     * For example, version 2 with idTokenSupported false and accountName "a" stores true and null.
     * Version 3 with the same arguments keeps false and "a".
     */
    public CredentialRequest(int version,
                      boolean passwordSupported,
                      String[] accountTypes,
                      @Nullable CredentialPickerConfig credentialPickerConfig,
                      @Nullable CredentialPickerConfig idTokenPickerConfig,
                      boolean idTokenSupported,
                      @Nullable String accountName,
                      @Nullable String secondaryAccount,
                      boolean addAccountSupported) {
        this.version = version;
        this.passwordSupported = passwordSupported;
        // accountTypes is the only reference argument given no default, so a null here reaches
        // Preconditions.checkNotNull rather than being replaced.
        Preconditions.checkNotNull(accountTypes);
        this.accountTypes = accountTypes;
        // Replacing null here is what lets getCredentialPickerConfig and getIdTokenPickerConfig be
        // annotated @NonNull.
        if (credentialPickerConfig == null) {
            credentialPickerConfig = new CredentialPickerConfig.Builder().build();
        }
        this.credentialPickerConfig = credentialPickerConfig;
        if (idTokenPickerConfig == null) {
            idTokenPickerConfig = new CredentialPickerConfig.Builder().build();
        }
        this.idTokenPickerConfig = idTokenPickerConfig;
        // Versions before 3 always support ID tokens and carry no account names.
        if (version < 3) {
            this.idTokenSupported = true;
            this.accountName = null;
            this.secondaryAccount = null;
        } else {
            this.idTokenSupported = idTokenSupported;
            this.accountName = accountName;
            this.secondaryAccount = secondaryAccount;
        }
        this.addAccountSupported = addAccountSupported;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The returned position is handed to writeFooter at the end, so every field write must
        // come between these two calls.
        int headerPos = ParcelWriter.writeHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, this.getPasswordSupported());
        // The array is written by the same field number 2 that CredentialRequestCreator reads with
        // readStringArray.
        ParcelWriter.writeStringArray(parcel, 2, this.getAccountTypes(), false);
        ParcelWriter.writeParcelable(parcel, 3, this.getCredentialPickerConfig(), flags, false);
        ParcelWriter.writeParcelable(parcel, 4, this.getIdTokenPickerConfig(), flags, false);
        ParcelWriter.writeBoolean(parcel, 5, this.getIdTokenSupported());
        ParcelWriter.writeString(parcel, 6, this.getAccountName(), false);
        ParcelWriter.writeString(parcel, 7, this.getSecondaryAccount(), false);
        // This is the only field written from the field directly; it has no getter.
        ParcelWriter.writeBoolean(parcel, 8, this.addAccountSupported);
        // Field 1000 carries the version, which the reader defaults to 0 when the field is absent.
        ParcelWriter.writeInt(parcel, 1000, this.version);
        ParcelWriter.writeFooter(parcel, headerPos);
    }

    @NonNull
    public CredentialPickerConfig getCredentialPickerConfig() {
        return this.credentialPickerConfig;
    }

    @NonNull
    public CredentialPickerConfig getIdTokenPickerConfig() {
        return this.idTokenPickerConfig;
    }

    public boolean getPasswordSupported() {
        return this.passwordSupported;
    }

    public boolean getIdTokenSupported() {
        return this.idTokenSupported;
    }

    @NonNull
    public String[] getAccountTypes() {
        // Returns the stored array itself, so changes a caller makes to its elements are visible
        // in this request.
        return this.accountTypes;
    }

    @Nullable
    public String getAccountName() {
        return this.accountName;
    }

    @Nullable
    public String getSecondaryAccount() {
        return this.secondaryAccount;
    }
}
