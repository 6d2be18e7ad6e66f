// Stands in for Google Play services' com.google.android.gms.internal.auth_api.zbc: reads and writes
// the nullable parcelables and binders of the sign-in binder calls, through the auth codec
// (internal.auth.zzc).
package com.google.android.gms.internal.auth_api;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzc;

public final class zbc {
    private zbc() {
    }

    /** A parcelable after a 1, or null after a 0. */
    @SuppressWarnings("unchecked")
    public static <T> T zba(Parcel parcel, Parcelable.Creator<T> creator) {
        return (T) zzc.zza(parcel, creator);
    }

    public static void zbc(Parcel parcel, Parcelable value) {
        zzc.zzd(parcel, value);
    }

    public static void zbd(Parcel parcel, IInterface value) {
        zzc.zze(parcel, value);
    }
}
