/*
 * Stand-in for Play services' PendingIntent flag constants: the flag every measurement
 * PendingIntent is made with.
 */
package com.google.android.gms.internal.measurement;

import android.app.PendingIntent;

public final class zzbs {
    public static final int zza = PendingIntent.FLAG_IMMUTABLE;

    private zzbs() {}
}
