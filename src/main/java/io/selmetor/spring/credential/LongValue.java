/*
 * Wraps a single long as a parcelable, written as field 1 inside an object header and read back by
 * LongValueCreator. Equality and hash depend only on that long.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class LongValue extends AbstractSafeParcelable  {
    public static final Parcelable.Creator<LongValue> CREATOR = new LongValueCreator();
    @androidx.annotation.NonNull
    public final long value;

    public LongValue(@androidx.annotation.NonNull long value) {
        // The long is boxed for checkNotNull, which always gets a non-null Long here, and is then
        // unboxed by the cast.
        this.value = (Long)Preconditions.checkNotNull(value);
    }

    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof LongValue)) {
            return false;
        }
        LongValue rp = (LongValue)other;

        // Compares the primitive values directly, so two LongValues holding the same number are
        // equal.
        return this.value == rp.value;
    }

    public final int hashCode() {
        return ObjectUtils.hash(this.value);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // Every write must sit between beginObjectHeader and finishObjectHeader, and the int
        // returned here closes the object.
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 1, this.value);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
