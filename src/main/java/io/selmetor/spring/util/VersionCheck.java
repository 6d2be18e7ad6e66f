/*
 * Compares the device's SDK_INT with fixed API levels; each method is true on its level and every
 * later one.
 */
package io.selmetor.spring.util;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class VersionCheck {
    public static boolean isAtLeastJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isAtLeastApi20() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Android 8.0 is API 26, so a device on 25 or lower gets false.
     */
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** StrictMode can permit unsafe intent launches from Android 12 (API 31). */
    public static boolean supportsUnsafeIntentLaunch() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
