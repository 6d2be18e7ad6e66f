/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzqc {
    private zzqc() {}

    public static long zzc() {
        return zzib.zzb("zzqc.zzc", 0L);
    }

    public static boolean zzd() {
        return zzib.zza("zzqc.zzd", false);
    }

    public static boolean zzf() {
        return zzib.zza("zzqc.zzf", false);
    }

    public static boolean zzg() {
        return zzib.zza("zzqc.zzg", false);
    }
}
