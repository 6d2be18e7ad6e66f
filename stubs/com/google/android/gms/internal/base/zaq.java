// Stands in for Google Play services' com.google.android.gms.internal.base.zaq: a Handler on a
// given looper.
package com.google.android.gms.internal.base;

import android.os.Handler;
import android.os.Looper;

public class zaq extends Handler {
    public zaq(Looper looper) {
        super(looper);
    }

    public zaq(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
