/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzqu {
    private zzqu() {}

    public static boolean zzc() {
        return zzib.zza("zzqu.zzc", false);
    }

    public static boolean zzd() {
        return zzib.zza("zzqu.zzd", false);
    }

    public static boolean zze() {
        return zzib.zza("zzqu.zze", false);
    }

    public static boolean zzf() {
        return zzib.zza("zzqu.zzf", false);
    }

    public static boolean zzg() {
        return zzib.zza("zzqu.zzg", false);
    }
}
