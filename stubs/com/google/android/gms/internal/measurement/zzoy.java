/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzoy {
    private zzoy() {}

    public static boolean zzc() {
        return zzib.zza("zzoy.zzc", false);
    }

    public static double zzd() {
        return zzib.zzc("zzoy.zzd", 0.0d);
    }

    public static boolean zze() {
        return zzib.zza("zzoy.zze", false);
    }

    public static boolean zzf() {
        return zzib.zza("zzoy.zzf", false);
    }
}
