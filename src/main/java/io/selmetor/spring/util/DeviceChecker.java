package io.selmetor.spring.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What kind of device this is, from the system features it declares.
 */
public final class DeviceChecker {
    public static boolean isWearable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    public static boolean isTv(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    /** A wearable on which the Play Store is not installed. */
    public static boolean isWearableWithoutPlayStore(Context context) {
        if (!isWearable(context)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Watches and TVs, whose small or distant screens get shorter texts. */
    public static boolean isLimitedDevice(Context context) {
        return isWearable(context) || isTv(context);
    }

    /** A release build, as opposed to a debug or engineering build of the system. */
    public static boolean isOfficialBuild() {
        return "user".equals(Build.TYPE);
    }
}
