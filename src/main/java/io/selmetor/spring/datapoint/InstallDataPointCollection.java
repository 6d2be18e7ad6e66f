/*
 * Refreshes device and package values on each retrieval, then lets DataPointValues filter and
 * write them. The values are set before the superclass call, so they appear in the same retrieval.
 * They also stay stored afterwards and are overwritten on the next call.
 */
package io.selmetor.spring.datapoint;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.queue.ItemInfo;

import java.util.List;

/**
 * The data points read from the device and the app package.
 */
@AnyThread
public final class InstallDataPointCollection extends DataPointValues {

    @Override
    public synchronized void retrieveDataPoints(@NonNull Context context, @NonNull ItemInfo item,
                                                boolean isAdvertisingIdCollectionEnabledKeyIncluded,
                                                boolean trackingEnabled, @NonNull List<String> hiddenKeys,
                                                @NonNull List<String> blockedKeys, @NonNull List<String> sessionKeys,
                                                @NonNull List<String> installKeys, @NonNull JsonObjectOps dataPoints,
                                                @NonNull JsonObjectOps messagedDataPoints) {
        // Stored as data values, so none of these is written when tracking is off or when its key
        // is hidden or blocked.
        setValue("package", context.getPackageName());
        setValue("os_version", Build.VERSION.RELEASE);
        setValue("device", Build.MODEL);
        try {
            // Flag 0 asks for no extra package details; versionName and firstInstallTime are part
            // of the basic PackageInfo.
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, which setValue treats as removing app_version.
            setValue("app_version", info.versionName);
            setValue("install_time", info.firstInstallTime);
        } catch (Exception e) {
            // Package details stay out when the package cannot be read.
        }
        // Called after the refresh and outside the try, so it runs whether or not the package
        // could be read.
        super.retrieveDataPoints(context, item, isAdvertisingIdCollectionEnabledKeyIncluded, trackingEnabled,
                hiddenKeys, blockedKeys, sessionKeys, installKeys, dataPoints, messagedDataPoints);
    }
}
