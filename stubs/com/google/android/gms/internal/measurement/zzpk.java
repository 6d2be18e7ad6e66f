/*
 * Stand-in for a group of Play services measurement flags: each value is read from the flag store
 * (zzib) and falls back to its default.
 */
package com.google.android.gms.internal.measurement;

public final class zzpk {
    private zzpk() {}

    public static boolean zzd() {
        return zzib.zza("zzpk.zzd", false);
    }
}
