/*
 * Immutable parcelable request that pairs a NameInfo account with an optional label and an int
 * mode. Instances are built through the constructor or the nested Builder, and toBuilder copies an
 * existing request back into a Builder for editing. writeToParcel writes fields 1 to 3 inside a
 * header block, and AccountRequestCreator reads the same ids back, so the two classes must keep
 * their field numbers in step.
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

public class AccountRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

    public final NameInfo account;
    @Nullable
    public final String label;
    public final int mode;

    public AccountRequest(NameInfo account, @Nullable String label, int mode) {
        // Only the account is passed to checkNotNull; label may stay null and mode is stored as
        // given.
        Preconditions.checkNotNull(account);
        this.account = account;
        this.label = label;
        this.mode = mode;
    }

    @NonNull
    public static Builder toBuilder(@NonNull AccountRequest accountRequest) {
        Preconditions.checkNotNull(accountRequest);
        Builder builder = builder();
        builder.setAccount(accountRequest.getAccount());
        builder.setMode(accountRequest.mode);
        // The label is copied only when set, because setLabel is declared non-null; a null label
        // leaves the builder's field at its default null, so the copy still matches.
        if (accountRequest.label != null) builder.setLabel(accountRequest.label);
        return builder;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof AccountRequest))
            return false;

        AccountRequest other = (AccountRequest) object;
        return ObjectUtils.equal(account, other.account) && ObjectUtils.equal(label, other.label) && mode == other.mode;
    }

    /**
     * The hash covers only account and label. Requests that differ only in mode share a hash, but
     * equals still tells them apart, and equal objects still get equal hashes.
     */
    public int hashCode() {
        return ObjectUtils.hash(account, label);
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        // Ids 1, 2 and 3 must match the cases in AccountRequestCreator; a renumbered id would be
        // skipped on read and come back as null or 0.
        ParcelWriter.writeParcelable(dest, 1, getAccount(), flags, false);
        ParcelWriter.writeString(dest, 2, label, false);
        ParcelWriter.writeInt(dest, 3, mode);
        ParcelWriter.finishHeader(dest, header);
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public NameInfo getAccount() {
        return account;
    }

    public static final class Builder {
        @Nullable
        public String label;
        public int mode;
        public NameInfo account;

        @NonNull
        public AccountRequest build() {
            // Unset builder fields reach the constructor as null or 0, and the account goes
            // through checkNotNull there.
            return new AccountRequest(account, label, mode);
        }

        @NonNull
        public Builder setAccount(@NonNull NameInfo account) {
            this.account = account;
            return this;
        }

        @NonNull
        public final Builder setLabel(@NonNull String label) {
            this.label = label;
            return this;
        }

        @NonNull
        public final Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
