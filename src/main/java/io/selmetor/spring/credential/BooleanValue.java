/*
 * Wraps one boolean as a parcelable, written as field 1 inside an object header.
 * BooleanValueCreator reads it back and uses false when field 1 is absent. Equality and hash
 * depend only on the boolean.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class BooleanValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanValue> CREATOR = new BooleanValueCreator();
    @androidx.annotation.NonNull
    public final boolean flag;

    public BooleanValue(@androidx.annotation.NonNull boolean flag) {
        // The value is boxed into a Boolean for checkNotNull, which is never null for a primitive,
        // and then unboxed.
        this.flag = (Boolean)Preconditions.checkNotNull(flag);
    }

    public final boolean equals(Object other) {
        if (!(other instanceof BooleanValue)) {
            return false;
        }

        BooleanValue value = (BooleanValue)other;

        // Two values are equal exactly when their booleans match. Null or any other type gives
        // false.
        return this.flag == value.flag;
    }

    public final int hashCode() {
        return ObjectUtils.hash(this.flag);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The header value ties the begin call to finishObjectHeader, which closes the object
        // after the single field.
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);

        ParcelWriter.writeBoolean(parcel, 1, this.flag);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
