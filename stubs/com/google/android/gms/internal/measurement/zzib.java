/*
 * Stand-in for Play services' measurement flag store (phenotype): flag values set on this device
 * are kept in the app's preferences, and a flag never set reads as its default.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

public final class zzib {
    private static volatile SharedPreferences prefs;

    private zzib() {}

    /** Opens the store of the app's context; before this every flag reads as its default. */
    public static void zzd(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("measurement_flags", Context.MODE_PRIVATE);
    }

    static boolean zza(String name, boolean def) {
        SharedPreferences p = prefs;
        return p == null ? def : p.getBoolean(name, def);
    }

    static long zzb(String name, long def) {
        SharedPreferences p = prefs;
        return p == null ? def : p.getLong(name, def);
    }

    static double zzc(String name, double def) {
        SharedPreferences p = prefs;
        return p == null ? def : Double.longBitsToDouble(p.getLong(name, Double.doubleToRawLongBits(def)));
    }

    static String zze(String name, String def) {
        SharedPreferences p = prefs;
        return p == null ? def : p.getString(name, def);
    }
}
