/*
 * Carries an id and a password through a parcel and compares by value, so two instances with the
 * same pair are equal and hash alike.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Parcelable pair of an id and a password, written as fields 1 and 2 that NameInfoCreator reads
 * back.
 */
public final class NameInfo extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<NameInfo> CREATOR = new NameInfoCreator();

    @Nullable
    public final String id;
    @Nullable
    public final String password;

    public NameInfo(@Nullable String id, @Nullable String password) {
        this.id = id;
        this.password = password;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Also false for null and for any other type, as instanceof fails for both.
        if (!(object instanceof NameInfo))
            return false;

        NameInfo other = (NameInfo) object;
        return ObjectUtils.equal(id, other.id) && ObjectUtils.equal(password, other.password);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, which keeps equal objects at equal
        // hashes.
        return ObjectUtils.hash(id, password);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        // The id is field 1 and the password field 2, and the creator must use the same ids.
        ParcelWriter.writeString(dest, 1, id, false);
        ParcelWriter.writeString(dest, 2, password, false);
        ParcelWriter.finishHeader(dest, header);
    }
}
