/*
 * The result of a sign-in: it pairs a UserAccount with extra provider info and an OAuthCredential
 * and exposes them as an AssertionResponse. The one-argument constructor derives the other two
 * values from the account, while the three-argument one, which UserResultCreator calls, takes them
 * as given. writeToParcel writes the three as fields 1 to 3.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.auth3.AssertionResponse;
import io.selmetor.spring.auth3.AuthCredential2;
import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.auth3.Credential2;
import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.List;

public final class UserResult implements AssertionResponse {

    @NonNull
    public UserAccount user;

    @Nullable
    public SocialCredential additionalUserInfo;

    @Nullable
    public OAuthCredential multiFactorInfo;

    public UserResult(UserAccount user) {
        Preconditions.checkNotNull(user);
        this.user = user;
        List infos = user.getProviderData();
        additionalUserInfo = null;
        // Scans every provider entry and keeps the last one with a non-empty rawUserInfo, building
        // a SocialCredential from its providerId, its raw JSON and the account's newUser flag.
        // Example: [firebase with no raw info, google.com with raw info] picks google.com.
        for (int i = 0; i < infos.size(); ++i) {
            if (!TextUtils.isEmpty(((ProviderUserInfo) infos.get(i)).getRawUserInfo())) {
                additionalUserInfo =
                        new SocialCredential(
                                ((ProviderUserInfo) infos.get(i)).getProviderId(),
                                ((ProviderUserInfo) infos.get(i)).getRawUserInfo(),
                                user.isNewUser());
            }
        }

        // When no entry has raw info, falls back to a SocialCredential that carries only the
        // newUser flag, so this constructor always leaves additionalUserInfo non-null.
        if (additionalUserInfo == null) {
            additionalUserInfo = new SocialCredential(user.isNewUser());
        }

        // Taken from the account's additionalInfo, which may be null.
        multiFactorInfo = user.getAdditionalInfo();
    }

    /**
     * Stores the arguments without checks, so a parcel that lacks field 1 yields a null user.
     */
    public UserResult(@NonNull UserAccount user,
            @Nullable SocialCredential additionalUserInfo,
            @Nullable OAuthCredential secret) {
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
        this.multiFactorInfo = secret;
    }

    @Override
    @Nullable
    public final AuthUser getUser() {
        return user;
    }

    @Override
    @Nullable
    public final Credential2 getAdditionalUserInfo() {
        return additionalUserInfo;
    }

    @Override
    @Nullable
    public final AuthCredential2 getCredential() {
        return multiFactorInfo;
    }

    public static final Parcelable.Creator<UserResult> CREATOR =
            new UserResultCreator();


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int e = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeParcelable(
                dest, 1, this.user, flags, false);
        ParcelWriter.writeParcelable(
                dest, 2, this.additionalUserInfo, flags, false);
        ParcelWriter.writeParcelable(
                dest, 3, this.multiFactorInfo, flags, false);
        ParcelWriter.finishHeader(dest, e);
    }
}
