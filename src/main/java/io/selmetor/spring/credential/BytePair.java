/*
 * Holds two optional byte arrays as a parcelable. Each array is written as its own field, ids 1
 * and 2, and BytePairCreator maps them back by the same ids. equals and hashCode compare array
 * contents rather than references.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

public final class BytePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytePair> CREATOR = new BytePairCreator();
    @Nullable
    public final byte[] firstBytes;
    @Nullable
    public final byte[] secondBytes;

    public BytePair(@Nullable byte[] firstBytes, @Nullable byte[] secondBytes) {
        // The arrays are stored as given, with no copy, so later changes by the caller show
        // through this object.
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof BytePair)) {
            return false;
        }
        BytePair pair = (BytePair)other;

        // Arrays.equals treats two nulls as equal but null against an empty array as unequal. So a
        // pair holding null for the first array differs from one holding an empty first array.
        return Arrays.equals(this.firstBytes, pair.firstBytes) && Arrays.equals(this.secondBytes, pair.secondBytes);
    }

    public final int hashCode() {
        // Arrays.hashCode gives 0 for null and 1 for an empty array. The two content hashes are
        // then combined, which keeps the hash consistent with equals.
        return ObjectUtils.hash(Arrays.hashCode(this.firstBytes), Arrays.hashCode(this.secondBytes));
    }

    public final void writeToParcel(@androidx.annotation.NonNull Parcel parcel, int flags) {
        // Both array writes must fall between beginObjectHeader and finishObjectHeader so the
        // reader can find the object's end.
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 1, this.firstBytes, false);
        ParcelWriter.writeByteArray(parcel, 2, this.secondBytes, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
