/*
 * Email credential holding an email plus a password or an email link, with an optional pending
 * token and a verified flag. The constructor requires at least one of password or link to be
 * non-empty. getSignInMethod then returns "password" when a password is present and "emailLink"
 * otherwise. attachUser changes the credential in place, and writeToParcel stores the five fields
 * under ids 1 to 5.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

public class EmailCredential2 extends AuthCredential2 {
    @NonNull
    public static final Parcelable.Creator<EmailCredential2> CREATOR = new CredentialPairCreator();
    public final String email;
    @Nullable
    public final String emailLink;
    /**
     * Mutable; attachUser forces it to true.
     */
    public boolean emailVerified;
    @Nullable
    public String password;
    /**
     * Mutable; attachUser overwrites it with the user's access token.
     */
    @Nullable
    public String pendingToken;

    public EmailCredential2(String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z) {
        Preconditions.checkNonEmptyString(str);
        this.email = str;
        if (!TextUtils.isEmpty(str2) || !TextUtils.isEmpty(str3)) {
            this.password = str2;
            this.emailLink = str3;
            this.pendingToken = str4;
            this.emailVerified = z;
            return;
        }
        throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        // When both a password and a link are set, the password wins. getProvider returns
        // "password" in both cases.
        return !TextUtils.isEmpty(this.password) ? "password" : "emailLink";
    }

    @Override
    @NonNull
    public String getProvider() {
        return "password";
    }

    /**
     * Builds a new instance from the current fields, so the constructor's password-or-link check
     * runs again. Values set by attachUser carry over.
     */
    @Override
    @NonNull
    public final AuthCredential2 copy() {
        return new EmailCredential2(this.email, this.password, this.emailLink, this.pendingToken, this.emailVerified);
    }

    /**
     * Returns true only for a non-empty string that SignInMethodResolver.resolve maps to a
     * resolver of type 4. A null resolver or any other type gives false.
     */
    public static boolean isEmailSignIn(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        SignInMethodResolver resolver = SignInMethodResolver.resolve(str);
        if (resolver == null || resolver.getType() != 4) {
            return false;
        }
        return true;
    }

    public final boolean hasEmailLink() {
        return !TextUtils.isEmpty(this.emailLink);
    }

    @NonNull
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getEmailLink() {
        return this.emailLink;
    }

    public final boolean isEmailVerified() {
        return this.emailVerified;
    }

    @Nullable
    public final String getPendingToken() {
        return this.pendingToken;
    }

    /**
     * Changes this object rather than a copy: the pending token is replaced by the user's access
     * token and the verified flag is forced true. Returns this.
     */
    @NonNull
    public final EmailCredential2 attachUser(@NonNull AuthUser user) {
        this.pendingToken = user.getAccessToken();
        this.emailVerified = true;
        return this;
    }

    /**
     * Field ids 1 to 5 define the parcel layout, so a reader must use the same ids for the same
     * fields.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.email, false);
        ParcelWriter.writeString(parcel, 2, this.password, false);
        ParcelWriter.writeString(parcel, 3, this.emailLink, false);
        ParcelWriter.writeString(parcel, 4, this.pendingToken, false);
        ParcelWriter.writeBoolean(parcel, 5, this.emailVerified);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
