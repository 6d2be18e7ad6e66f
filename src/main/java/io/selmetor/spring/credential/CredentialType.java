/*
 * Single-constant enum for a credential type whose string form is "public-key". It parcels itself
 * as that string, and CredentialTypeCreator maps the string back through fromValue.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public enum CredentialType implements Parcelable {
    @NonNull
    PUBLIC_KEY("PUBLIC_KEY", 0, "public-key");

    @NonNull
    public static final Parcelable.Creator<CredentialType> CREATOR = new CredentialTypeCreator();
    @NonNull
    public final String value;

    public static class UnsupportedTypeException extends Exception {
        public UnsupportedTypeException(@NonNull String str) {
            super(str);
        }
    }

    CredentialType(String str, int i, String str2) { this.value = "public-key"; }

    @NonNull
    public static CredentialType fromValue(@NonNull String str) throws UnsupportedTypeException {
        for (CredentialType credentialType : values()) {
            if (str.equals(credentialType.value)) {
                return credentialType;
            }
        }
        throw new UnsupportedTypeException(String.format("PublicKeyCredentialType %s not supported", str));
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Writes only the string, which CredentialTypeCreator reads back.
        parcel.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @NonNull
    public String toString() {
        return this.value;
    }
}
