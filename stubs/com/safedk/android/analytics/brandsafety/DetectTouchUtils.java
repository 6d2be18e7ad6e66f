/*
 * Stand-in for SafeDK's touch detection (SafeDK is an ad-monitoring SDK injected at build time,
 * not served here): it detects nothing.
 */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public final class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
