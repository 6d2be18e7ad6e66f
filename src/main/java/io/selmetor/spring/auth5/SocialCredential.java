/*
 * Holds a social provider id, its token, the claims parsed from that token, and a new-user flag.
 * Only provider, token and flag are written to a parcel, as fields 1 to 3. The profile is not
 * written and is rebuilt from the token when SocialCredentialCreator reads it back. The
 * one-argument constructor leaves provider, token and profile null.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.auth3.Credential2;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Map;

public final class SocialCredential implements Credential2 {

    public static final Parcelable.Creator<SocialCredential> CREATOR = new SocialCredentialCreator();

    public final String token;
    public final boolean isNewUser;
    public final String provider;
    public final Map<String, Object> profile;

    public SocialCredential(String provider, String token, boolean isNew) {
        Preconditions.checkNonEmptyString(provider);
        Preconditions.checkNonEmptyString(token);

        this.provider = provider;
        this.token = token;
        // Parsing happens once, here, so the profile always matches the token given at
        // construction.
        this.profile = ClaimsParser.parse(token);
        this.isNewUser = isNew;
    }

    public SocialCredential(boolean isNew) {
        this.isNewUser = isNew;
        this.token = null;
        this.provider = null;
        this.profile = null;
    }

    @Override
    public final String fetchUserName() {
        // Reads the login claim for github.com and the screen_name claim for twitter.com. Any
        // other provider, including null, returns null without touching the profile.
        return "github.com".equals(this.provider)
                ? (String) this.profile.get("login")
                : ("twitter.com".equals(this.provider)
                ? (String) this.profile.get("screen_name")
                : null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.provider, false);
        ParcelWriter.writeString(dest, 2, this.token, false);
        ParcelWriter.writeBoolean(dest, 3, this.isNewUser);
        ParcelWriter.finishHeader(dest, header);
    }

    @Override
    public final String getProvider() {
        return this.provider;
    }

    @Override
    public final Map<String, Object> getProfile() {
        return this.profile;
    }

    @Override
    public final boolean isNew() {
        return this.isNewUser;
    }
}
