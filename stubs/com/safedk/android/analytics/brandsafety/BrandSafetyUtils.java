/*
 * Stand-in for SafeDK's ad-click detection (SafeDK is an ad-monitoring SDK injected at build time,
 * not served here): it detects nothing.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
