package io.selmetor.spring.analytics2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Start-up bookkeeping of the measurement core.
 */
public final class AppMeasurementHelper {
    public final AnalyticsCore core;

    public AppMeasurementHelper(AnalyticsCore core) {
        this.core = core;
    }

    /** Stores the app's first install time once, when it is not stored yet. */
    public final void prepare() {
        AnalyticsPreferences preferences = this.core.getPreferences();
        if (preferences.appInstallTime.get() != 0L) {
            return;
        }
        try {
            PackageInfo info = this.core.getContext().getPackageManager().getPackageInfo(this.core.getContext().getPackageName(), 0);
            preferences.appInstallTime.set(info.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            this.core.getLogger().getWarnLogger().log("Package info not found for install time", e);
        }
    }
}
