/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzoj {
    private zzoj() {}

    public static long zzA() {
        return zzib.zzb("zzoj.zzA", 0L);
    }

    public static long zzB() {
        return zzib.zzb("zzoj.zzB", 0L);
    }

    public static long zzC() {
        return zzib.zzb("zzoj.zzC", 0L);
    }

    public static long zzD() {
        return zzib.zzb("zzoj.zzD", 0L);
    }

    public static long zzF() {
        return zzib.zzb("zzoj.zzF", 0L);
    }

    public static boolean zzN() {
        return zzib.zza("zzoj.zzN", false);
    }

    public static long zzb() {
        return zzib.zzb("zzoj.zzb", 0L);
    }

    public static long zzc() {
        return zzib.zzb("zzoj.zzc", 0L);
    }

    public static long zzd() {
        return zzib.zzb("zzoj.zzd", 1000L);
    }

    public static long zze() {
        return zzib.zzb("zzoj.zze", 900000L);
    }

    public static long zzf() {
        return zzib.zzb("zzoj.zzf", 86400000L);
    }

    public static long zzg() {
        return zzib.zzb("zzoj.zzg", 0L);
    }

    public static long zzh() {
        return zzib.zzb("zzoj.zzh", 100L);
    }

    public static long zzl() {
        return zzib.zzb("zzoj.zzl", 60000L);
    }

    public static long zzo() {
        return zzib.zzb("zzoj.zzo", 1800000L);
    }

    public static long zzp() {
        return zzib.zzb("zzoj.zzp", 3600000L);
    }

    public static boolean zzq() {
        return zzib.zza("zzoj.zzq", false);
    }

    public static long zzr() {
        return zzib.zzb("zzoj.zzr", 0L);
    }

    public static boolean zzs() {
        return zzib.zza("zzoj.zzs", false);
    }

    public static boolean zzt() {
        return zzib.zza("zzoj.zzt", false);
    }

    public static boolean zzu() {
        return zzib.zza("zzoj.zzu", false);
    }

    public static boolean zzv() {
        return zzib.zza("zzoj.zzv", false);
    }

    public static boolean zzw() {
        return zzib.zza("zzoj.zzw", false);
    }

    public static long zzx() {
        return zzib.zzb("zzoj.zzx", 0L);
    }

    public static long zzz() {
        return zzib.zzb("zzoj.zzz", 0L);
    }
}
