// Stands in for Google Play services' com.google.android.gms.internal.base.zal: builds activity
// PendingIntents, with the immutable flag where the platform has it.
package com.google.android.gms.internal.base;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class zal {
    public static final int zaa = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;

    public static PendingIntent zaa(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
