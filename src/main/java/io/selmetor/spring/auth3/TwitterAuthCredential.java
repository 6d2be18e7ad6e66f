/*
 * Represents a credential built from a token and a secret, both passed through
 * checkNonEmptyString, and reports twitter.com as both its provider and its sign-in method.
 * toAuthRequest turns a credential and an optional password into a zzaev request object. copy
 * builds a new instance from the same two strings. writeToParcel stores the token and the secret
 * as fields 1 and 2.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

public class TwitterAuthCredential extends AuthCredential2 {
    @NonNull
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new EmailCredentialCreator();

    public final String token;
    public final String secret;

    public TwitterAuthCredential ( @NonNull String token, @NonNull String secret ) {
        Preconditions.checkNonEmptyString( token );
        this.token = token;
        Preconditions.checkNonEmptyString( secret );
        this.secret = secret;
    }

    public static zzaev toAuthRequest (
        @NonNull TwitterAuthCredential credential, @Nullable String password ) {
        Preconditions.checkNotNull( credential );
        // Only the token, provider, secret and password slots are filled; the other five of the
        // nine arguments are null.
        return new zzaev( null, credential.token, credential.getProvider(), null, credential.secret, null, password, null, null );
    }

    @NonNull
    @Override
    public String getProvider () {
        return "twitter.com";
    }

    @NonNull
    @Override
    public String getSignInMethod () {
        return "twitter.com";
    }

    @NonNull
    @Override
    public final AuthCredential2 copy () {
        // The copy goes through the constructor, so the same string checks run again.
        return new TwitterAuthCredential( this.token, this.secret );
    }

    @Override
    public final void writeToParcel ( @NonNull Parcel dest, int flags ) {
        int pos = ParcelWriter.beginObjectHeader( dest );
        ParcelWriter.writeString( dest, 1, this.token, false );
        ParcelWriter.writeString( dest, 2, this.secret, false );
        ParcelWriter.finishObjectHeader( dest, pos );
    }
}
