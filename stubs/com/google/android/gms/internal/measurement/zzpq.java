/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzpq {
    private zzpq() {}

    public static boolean zzd() {
        return zzib.zza("zzpq.zzd", false);
    }

    public static boolean zze() {
        return zzib.zza("zzpq.zze", false);
    }
}
