/*
 * Stand-in for Play services' handler class: a plain Handler on the given looper.
 */
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class zzby extends Handler {
    public zzby(Looper looper) {
        super(looper);
    }
}
