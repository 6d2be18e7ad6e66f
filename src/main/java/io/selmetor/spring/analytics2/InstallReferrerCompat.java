/*
 * Checks whether the installed Play Store package's version code reaches the minimum for the
 * Install Referrer check, using the measurement core's context. Every failure gives false and
 * leaves a verbose log line.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.VisibleForTesting;

import io.selmetor.spring.wrappers.PackageInfoHelper;
import io.selmetor.spring.wrappers.PackageManagerWrapper;

public final class InstallReferrerCompat {
    public final AnalyticsCore appMeasurement;

    public InstallReferrerCompat(AppMeasurementImpl appMeasurementImpl) {
        this.appMeasurement = appMeasurementImpl.getCore();
    }

    @VisibleForTesting
    public final boolean isPlayStoreCompatible() {
        try {
            PackageManagerWrapper wrapper = PackageInfoHelper.packageManager(this.appMeasurement.getContext());
            // A null wrapper means no package manager could be reached, so the check reports false
            // instead of going on to the lookup.
            if (wrapper == null) {
                this.appMeasurement.getLogger().getVerboseLogger().log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Lowest Play Store version code accepted for the Install Referrer check
            return wrapper.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            // Any exception from the package lookup is logged with its cause and treated as not
            // compatible.
            this.appMeasurement.getLogger().getVerboseLogger().log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
