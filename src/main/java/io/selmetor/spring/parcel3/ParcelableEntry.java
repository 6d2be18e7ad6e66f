/*
 * One name-to-id pair of a ParcelableMapping, in a versioned parcel form. Its field ids 1, 2 and 3
 * must match the ones EntryCreator reads.
 */
package io.selmetor.spring.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class ParcelableEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new EntryCreator();
    public final int value;
    public final int version;
    public final String name;

    public ParcelableEntry(int version, String name, int value) {
        this.version = version;
        this.name = name;
        this.value = value;
    }

    /**
     * The version defaults to 1, the form ParcelableMapping.writeToParcel uses for each pair.
     */
    public ParcelableEntry(String name, int value) {
        this.version = 1;
        this.name = name;
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flag) {
        // The returned start position goes to finishObjectHeader after all fields are written, and
        // every field must be written between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);

        ParcelWriter.writeInt(parcel, 1, this.version);

        ParcelWriter.writeString(parcel, 2, this.name, false);

        ParcelWriter.writeInt(parcel, 3, this.value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
