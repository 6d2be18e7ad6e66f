/*
 * Stand-in for Play services' binder parcel helpers: a parcelable is written as a presence flag
 * followed by its fields.
 */
package com.google.android.gms.internal.measurement;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzbo {
    private zzbo() {}

    /** Reads a parcelable written with its presence flag; null when the flag is 0. */
    public static <T extends Parcelable> T zza(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    /** Throws when the parcel holds more data than the call read. */
    public static void zzc(Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }

    public static boolean zzf(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
