/*
 * A parcelable holder for one boolean, written as a single field with id 1 between an object
 * header and its close. The CREATOR is a BooleanFlagCreator2, and equals and hashCode use only
 * that boolean.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class BooleanFlag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanFlag> CREATOR = new BooleanFlagCreator2();
    @androidx.annotation.NonNull
    public final boolean flag;

    public BooleanFlag(@androidx.annotation.NonNull boolean flag) {
        // Autoboxing hands checkNotNull a non-null Boolean for either value, and the cast unboxes
        // it again.
        this.flag = (Boolean) Preconditions.checkNotNull(flag);
    }

    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof BooleanFlag)) {
            return false;
        }
        BooleanFlag flag = (BooleanFlag) other;

        // The instanceof test above already returns false for null, so this comparison only ever
        // sees another BooleanFlag.
        return this.flag == flag.flag;
    }

    public final int hashCode() {
        return ObjectUtils.hash(this.flag);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The int returned here must be handed to finishObjectHeader, and every field write has to
        // sit between the two calls.
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);
        // The boolean goes out as field id 1, the id the reading side matches on.
        ParcelWriter.writeBoolean(parcel, 1, this.flag);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
