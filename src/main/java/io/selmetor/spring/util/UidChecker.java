package io.selmetor.spring.util;

import android.content.Context;

/**
 * Checks which packages run under a uid.
 */
public final class UidChecker {
    /** Whether the package is one of those the system runs under the uid. */
    public static boolean isPackageUidAllowed(Context context, int uid, String packageName) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String candidate : packages) {
                if (candidate.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether Google Play services runs under the uid. */
    public static boolean isTrustedUid(Context context, int uid) {
        return isPackageUidAllowed(context, uid, "com.google.android.gms");
    }
}
