/*
 * Captures the app's package name and the device's model, maker and SDK level once, at
 * construction, and renders them as one line for crash reports.
 */
package io.selmetor.spring.reporting;

import android.content.Context;
import android.os.Build;

/**
 * The device and app a crash report comes from.
 */
public class ContextInfo {
    public final String packageName;
    public final String model;
    public final String manufacturer;
    public final int sdkVersion;

    public ContextInfo(Context context) {
        this.packageName = context.getPackageName();
        this.model = Build.MODEL;
        this.manufacturer = Build.MANUFACTURER;
        this.sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    public String toString() {
        // With package "a.b", maker "M", model "X" and SDK 33 this gives "a.b on M X (SDK 33)".
        return packageName + " on " + manufacturer + " " + model + " (SDK " + sdkVersion + ")";
    }
}
