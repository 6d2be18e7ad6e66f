/*
 * Credential that holds a single access token for the provider id "github.com". It can be copied,
 * written to a parcel under field id 1, or turned into a zzaev request.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import io.selmetor.spring.parcel4.ParcelWriter;
import io.selmetor.spring.connection.Preconditions;

public class GitHubAuthCredential extends AuthCredential2 {

    @NonNull
    public static final Parcelable.Creator<GitHubAuthCredential> CREATOR = new GitHubAuthCredentialCreator();

    /**
     * Only state of the credential; copy and writeToParcel both carry just this value.
     */
    public final String accessToken;

    public GitHubAuthCredential(String accessToken) {
        Preconditions.checkNonEmptyString(accessToken);
        this.accessToken = accessToken;
    }

    /**
     * Puts the access token in the second constructor slot, the provider id in the third and
     * tenantId in the seventh. Every other slot is null, and a null tenantId leaves the seventh
     * slot null as well.
     */
    public static zzaev toRequest(@NonNull GitHubAuthCredential credential, @Nullable String tenantId) {
        Preconditions.checkNotNull(credential);
        return new zzaev((String) null, credential.accessToken, credential.getProvider(), (String) null, (String) null, (String) null, tenantId, (String) null, (String) null);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int dataPosition = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.accessToken, false);
        ParcelWriter.finishHeader(dest, dataPosition);
    }

    @Override
    @NonNull
    public final AuthCredential2 copy() {
        return new GitHubAuthCredential(this.accessToken);
    }

    @Override
    @NonNull
    public String getProvider() {
        return "github.com";
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return "github.com";
    }
}
