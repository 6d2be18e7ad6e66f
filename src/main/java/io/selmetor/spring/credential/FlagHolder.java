/*
 * Parcelable wrapper for one boolean, written as field 1 and read through BooleanFlagCreator;
 * equals and hashCode depend only on that boolean.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class FlagHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagHolder> CREATOR = new BooleanFlagCreator();
    @NonNull
    public final boolean flag;

    /**
     * The flag is boxed and passed to checkNotNull, then stored unboxed.
     */
    public FlagHolder(@NonNull boolean z) {
        Boolean boolValueOf = Boolean.valueOf(z);
        Preconditions.checkNotNull(boolValueOf);
        this.flag = boolValueOf.booleanValue();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof FlagHolder)) {
            return false;
        }
        FlagHolder booleanFlagV2 = (FlagHolder) obj;
        return this.flag == booleanFlagV2.flag;
    }

    @Override
    public final int hashCode() {
        // Boxed so that ObjectUtils.hash receives an object; two holders with the same flag always
        // hash alike.
        return ObjectUtils.hash(Boolean.valueOf(this.flag));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(parcel);
        // Field id 1 must match the id that BooleanFlagCreator reads.
        ParcelWriter.writeBoolean(parcel, 1, this.flag);
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }
}
