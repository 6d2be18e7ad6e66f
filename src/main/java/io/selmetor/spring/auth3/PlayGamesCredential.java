/*
 * Credential that holds one non-empty game player id for the provider id "playgames.google.com".
 * It can be copied, written to a parcel under field id 1, or turned into a zzaev request.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import io.selmetor.spring.parcel4.ParcelWriter;
import io.selmetor.spring.connection.Preconditions;

public class PlayGamesCredential extends AuthCredential2 {

    @NonNull
    public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new PlayGamesCredentialCreator();

    public final String gamePlayerId;

    /**
     * Despite the parameter name, the string is stored as gamePlayerId after the non-empty check.
     */
    public PlayGamesCredential(@NonNull String requestType) {
        Preconditions.checkNonEmptyString(requestType);
        this.gamePlayerId = requestType;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int dataPosition = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.gamePlayerId, false);
        ParcelWriter.finishHeader(dest, dataPosition);
    }

    @Override
    @NonNull
    public final AuthCredential2 copy() {
        // Goes through the constructor, so the copy repeats the non-empty check.
        return new PlayGamesCredential(this.gamePlayerId);
    }

    @Override
    @NonNull
    public String getProvider() {
        return "playgames.google.com";
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return "playgames.google.com";
    }

    public static zzaev toRequest(@NonNull PlayGamesCredential credential, @Nullable String tenantId) {
        Preconditions.checkNotNull(credential);
        // Unlike the access-token credential, the player id goes in the sixth slot and the second
        // slot stays null. The provider id is third and tenantId is seventh.
        return new zzaev((String) null, (String) null, credential.getProvider(), (String) null, (String) null, credential.gamePlayerId, tenantId, (String) null, (String) null);
    }
}
