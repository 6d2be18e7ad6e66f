/*
 * Stand-in for SafeDK's logger (SafeDK is an ad-monitoring SDK injected at build time, not served
 * here): writes to the Android log.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
