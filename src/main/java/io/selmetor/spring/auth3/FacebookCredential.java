/*
 * Credential for the "facebook.com" provider holding one non-empty string, the field named email.
 * The string is reused by copy, parcelled under field id 1, and placed into a zzaev request by
 * toProtoRequest.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

public class FacebookCredential extends AuthCredential2 {
    @NonNull
    public static final Parcelable.Creator<FacebookCredential> CREATOR = new TokenCredentialCreator();
    public final String email;

    public FacebookCredential(String str) {
        Preconditions.checkNonEmptyString(str);
        this.email = str;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        // The sign-in method and the provider are the same constant.
        return "facebook.com";
    }

    @Override
    @NonNull
    public String getProvider() {
        return "facebook.com";
    }

    @Override
    @NonNull
    public final AuthCredential2 copy() {
        return new FacebookCredential(this.email);
    }

    /**
     * The credential is null-checked first. The stored string goes in the second zzaev argument,
     * the provider name in the third and the caller's optional string in the seventh; every other
     * argument is null.
     */
    @NonNull
    public static zzaev toProtoRequest(@NonNull FacebookCredential tokenCredential, @Nullable String str) {
        Preconditions.checkNotNull(tokenCredential);
        return new zzaev(null, tokenCredential.email, tokenCredential.getProvider(), null, null, null, str, null, null);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.email, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
