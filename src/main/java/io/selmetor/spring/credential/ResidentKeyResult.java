/*
 * Wraps a single boolean, compares and hashes instances by that value, and writes it to a Parcel
 * as field 1 for CREATOR to read back.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class ResidentKeyResult extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ResidentKeyResult> CREATOR = new FlagHolderCreator();
    public final boolean residentKey;

    public ResidentKeyResult(boolean residentKey) {
        this.residentKey = residentKey;
    }

    public boolean getResidentKey() {
        return residentKey;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ResidentKeyResult)) {
            return false;
        }

        ResidentKeyResult res = (ResidentKeyResult) o;
        // Primitive comparison: two instances are equal exactly when both flags match, and null or
        // any other type fails the instanceof test.
        return residentKey == res.residentKey;
    }

    @Override
    public int hashCode() {
        // Boxes the boolean for ObjectUtils.hash, so equal flags always give equal hashes.
        return ObjectUtils.hash(residentKey);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int safeParcelerStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, getResidentKey());
        ParcelWriter.finishObjectHeader(dest, safeParcelerStart);
    }
}
