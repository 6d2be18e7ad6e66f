/*
 * Immutable parcelable request carrying a required account id plus an optional display name, ID
 * token and auth code, a force-refresh flag and an int mode. It is made through the constructor or
 * the nested Builder, and toBuilder turns an existing request back into a Builder. writeToParcel
 * writes six numbered fields inside a header block, and the CREATOR field supplies the matching
 * reader. Equality and hashing use every field except idToken.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class AuthRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();

    public final String accountId;
    @Nullable
    public final String displayName;
    @Nullable
    public final String idToken;
    @Nullable
    public final String authCode;
    public final boolean forceRefresh;
    public final int mode;

    public AuthRequest(String accountId,
                       @Nullable String displayName,
                       @Nullable String idToken,
                       @Nullable String authCode,
                       boolean forceRefresh, int mode) {
        // Only accountId is checked. The other strings may be null, and forceRefresh and mode are
        // stored as given.
        Preconditions.checkNotNull(accountId);
        this.accountId = accountId;
        this.displayName = displayName;
        this.idToken = idToken;
        this.authCode = authCode;
        this.forceRefresh = forceRefresh;
        this.mode = mode;
    }

    @NonNull
    public static Builder toBuilder(@NonNull AuthRequest authRequest) {
        Preconditions.checkNotNull(authRequest);
        Builder builder = builder();
        builder.setAccountId(authRequest.getAccountId());
        // authCode and displayName are copied even when null, since their setters accept null;
        // idToken is copied only when present.
        builder.setAuthCode(authRequest.getAuthCode());
        builder.setDisplayName(authRequest.getDisplayName());
        builder.setForceRefresh(authRequest.forceRefresh);
        builder.setMode(authRequest.mode);
        if (authRequest.idToken != null) builder.setIdToken(authRequest.idToken);
        return builder;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof AuthRequest))
            return false;

        AuthRequest other = (AuthRequest)object;
        // idToken is left out of the comparison, so two requests that differ only in their token
        // are equal. hashCode leaves it out too, which keeps equal objects with equal hashes.
        return ObjectUtils.equal(accountId, other.accountId) && ObjectUtils.equal(authCode, other.authCode) && ObjectUtils.equal(displayName, other.displayName) && ObjectUtils.equal(forceRefresh, other.forceRefresh) && mode == other.mode;
    }

    @Override
    public int hashCode() {
        // Uses the same field set as equals: accountId, displayName, authCode, forceRefresh and
        // mode.
        return ObjectUtils.hash(accountId, displayName, authCode, forceRefresh, mode);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        // Ids 1 through 6 fix each value's slot on the wire. idToken is read from the field
        // directly because it has no getter.
        ParcelWriter.writeString(dest, 1, getAccountId(), false);
        ParcelWriter.writeString(dest, 2, getDisplayName(), false);
        ParcelWriter.writeString(dest, 3, idToken, false);
        ParcelWriter.writeString(dest, 4, getAuthCode(), false);
        // forceRefresh goes through the deprecated getter, which returns the field unchanged.
        ParcelWriter.writeBoolean(dest, 5, isForceRefresh());
        ParcelWriter.writeInt(dest, 6, mode);
        ParcelWriter.finishHeader(dest, header);
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getAuthCode() { return authCode; }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Deprecated
    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public static final class Builder {
        public String accountId;
        @Nullable
        public String displayName;
        @Nullable
        public String idToken;
        @Nullable
        public String authCode;
        public int mode;
        public boolean forceRefresh;

        @NonNull
        public Builder setAccountId(@NonNull String accountId) {
            // This is the only setter that checks its argument; the constructor checks the value
            // again when build runs.
            Preconditions.checkNotNull(accountId);
            this.accountId = accountId;
            return this;
        }

        @NonNull
        public AuthRequest build() {
            // An account id that was never set reaches the constructor as null and is passed to
            // checkNotNull there. Other unset fields stay null, false or 0.
            return new AuthRequest(accountId, displayName, idToken, authCode, forceRefresh, mode);
        }

        @NonNull
        public Builder setDisplayName(@Nullable String displayName) {
            this.displayName = displayName;
            return this;
        }

        @NonNull
        public Builder setAuthCode(@Nullable String authCode) {
            this.authCode = authCode;
            return this;
        }

        @NonNull
        public final Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        @NonNull
        public final Builder setIdToken(@Nullable String idToken) {
            this.idToken = idToken;
            return this;
        }

        @Deprecated
        @NonNull
        public Builder setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }
    }
}
