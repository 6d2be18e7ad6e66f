// Stands in for Google Play services' com.google.android.gms.common.api.internal.zabx: a receiver
// that tells its zabw once the Google Play services package is added, then unregisters itself.
package com.google.android.gms.common.api.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class zabx extends BroadcastReceiver {
    private final zabw callback;
    private Context context;

    public zabx(zabw callback) {
        this.callback = callback;
    }

    /** Keeps the context the receiver was registered with, so it can unregister itself. */
    public final void zaa(Context context) {
        this.context = context;
    }

    /** Unregisters the receiver once; later calls do nothing. */
    public final synchronized void zab() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            callback.zaa();
            zab();
        }
    }
}
