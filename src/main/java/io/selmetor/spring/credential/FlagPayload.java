/*
 * Pairs a boolean with an optional byte array as a parcelable, written as field 1 and field 2
 * inside an object header. Equality requires both the boolean and the array contents to match. The
 * hash mixes the boolean with the array's content hash.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Arrays;

public final class FlagPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagPayload> CREATOR = new PathReply();
    public final boolean flag;
    @Nullable
    public final byte[] payload;

    public FlagPayload(@androidx.annotation.NonNull boolean flag, @Nullable byte[] payload) {
        this.flag = flag;
        // The array is kept as passed, without a copy, so it is shared with the caller.
        this.payload = payload;
    }

    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof FlagPayload)) {
            return false;
        }
        FlagPayload payload = (FlagPayload)other;

        // Arrays.equals makes two null payloads equal and a null against an empty payload unequal.
        return this.flag == payload.flag && Arrays.equals(this.payload, payload.payload);
    }

    public final int hashCode() {
        // The content hash is 0 for a null array, so two null payloads with the same flag hash
        // alike, as equals requires.
        return ObjectUtils.hash(this.flag, Arrays.hashCode(this.payload));
    }

    public final void writeToParcel(@androidx.annotation.NonNull Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);

        // Field ids 1 and 2 here must match the ids the reading creator switches on.
        ParcelWriter.writeBoolean(parcel, 1, this.flag);
        ParcelWriter.writeByteArray(parcel, 2, this.payload, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
