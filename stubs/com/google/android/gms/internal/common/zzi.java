// Stands in for Google Play services' com.google.android.gms.internal.common.zzi: a Handler on a
// given looper.
package com.google.android.gms.internal.common;

import android.os.Handler;
import android.os.Looper;

public class zzi extends Handler {
    public zzi(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
