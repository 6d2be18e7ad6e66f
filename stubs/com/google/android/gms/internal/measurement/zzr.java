/*
 * Stand-in for the log sink of Play services' edit-event script engine.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int level, String message, List args, boolean once, boolean standard);
}
