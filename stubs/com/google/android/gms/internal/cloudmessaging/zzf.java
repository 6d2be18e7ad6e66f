// Stands in for Google Play services' com.google.android.gms.internal.cloudmessaging.zzf: a Handler
// on a given looper.
package com.google.android.gms.internal.cloudmessaging;

import android.os.Handler;
import android.os.Looper;

public class zzf extends Handler {
    public zzf(Looper looper) {
        super(looper);
    }

    public zzf(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
