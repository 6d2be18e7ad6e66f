/*
 * Parcelable pairing a version int with an optional mapping, written as one object frame with
 * fields 1 and 2.
 */
package io.selmetor.spring.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Carries a field's converter, a ParcelableMapping, inside a parceled field spec. Field ids 1 and 2
 * match WrapperCreator.
 */
public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new WrapperCreator();
    public final int version;
    @Nullable
    public final ParcelableMapping mapping;

    public ParcelableRecord(int version, @Nullable ParcelableMapping mapping) {
        this.version = version;
        this.mapping = mapping;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must go to finishObjectHeader after the fields, so that the frame
        // size is patched in.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        // With writeNull false, a null mapping leaves field 2 out entirely instead of writing an
        // empty header.
        ParcelWriter.writeParcelable(parcel, 2, this.mapping, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
