/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzql {
    private zzql() {}

    public static boolean zzc() {
        return zzib.zza("zzql.zzc", false);
    }

    public static long zzd() {
        return zzib.zzb("zzql.zzd", 0L);
    }
}
