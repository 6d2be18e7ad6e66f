// Stands in for Google Play services' com.google.android.gms.common.wrappers.InstantApps: tells
// whether this app runs as an instant app.
package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.os.Build;

public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
