/*
 * A Google credential built from an id token, an access token or both, which it turns into a
 * backend request or a parcel. Its provider and sign-in method are the same fixed string, and copy
 * builds a new instance with the same tokens.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Google credential made of an id token and/or an access token; at least one must be given.
 */
public class CredentialImpl extends AuthCredential2 {
    @NonNull
    public static final Parcelable.Creator<CredentialImpl> CREATOR = new CredentialImplCreator();

    @Nullable
    public final String idToken;
    @Nullable
    public final String accessToken;

    public CredentialImpl(@Nullable String idToken, @Nullable String accessToken) {
        // For example, (null, "tok") passes, while (null, null) throws with the message given
        // here.
        Preconditions.checkArgument(idToken != null || accessToken != null, "Must specify an idToken or an accessToken.");
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    /** The backend request for this credential, in the given tenant. */
    @NonNull
    public static zzaev toCredentialRequest(@NonNull CredentialImpl credential, @Nullable String tenantId) {
        // Fails early on a null credential instead of when its fields are read. The tokens and
        // provider go in, the tenant id is passed through, and the other slots are null.
        Preconditions.checkNotNull(credential);
        return new zzaev(credential.idToken, credential.accessToken, credential.getProvider(), null, null, null, tenantId, null, null);
    }

    @NonNull
    @Override
    public String getProvider() {
        return "google.com";
    }

    @NonNull
    @Override
    public String getSignInMethod() {
        return "google.com";
    }

    @NonNull
    @Override
    public AuthCredential2 copy() {
        // Goes through the constructor, so the copy is checked again. The token string references
        // are shared, not duplicated.
        return new CredentialImpl(idToken, accessToken);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, idToken, false);
        ParcelWriter.writeString(dest, 2, accessToken, false);
        ParcelWriter.finishHeader(dest, header);
    }
}
