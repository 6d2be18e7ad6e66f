// Stands in for Google Play services' com.google.android.gms.internal.common.zzd: the flag that
// makes a PendingIntent immutable where the platform has it.
package com.google.android.gms.internal.common;

import android.app.PendingIntent;
import android.os.Build;

public final class zzd {
    public static final int zza = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
