/*
 * Wraps one int so it can cross a parcel, written as a single field inside a header.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Parcelable result carrying one int, written as field 1 that IdHolderCreator reads back.
 */
public final class IdHolder extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<IdHolder> CREATOR = new IdHolderCreator();

    public final int id;

    public IdHolder(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The position from beginHeader must be passed to finishHeader after the last field, so
        // every write sits between the two calls.
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, id);
        ParcelWriter.finishHeader(dest, header);
    }
}
