/*
 * Supplies settings to the measurement core from manifest metadata read through the package
 * manager, per-app flag strings looked up through a replaceable StringResolver, and system
 * properties read by reflection. The numeric and boolean flag getters share one chain. A null app
 * id, an empty resolved string or, for numbers, unparsable text falls back to
 * FlagDefinition.get(null); otherwise the converted value goes to get. Manifest booleans are
 * reread on every call, except lite mode and main-process status, which are cached in nullable
 * fields. Read failures are logged and become null, an empty string or a default.
 */
package io.selmetor.spring.analytics2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.wrappers.PackageInfoHelper;
import io.selmetor.spring.util.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

public final class AnalyticsConfig extends AppMeasurementBaseComponent {
    /**
     * Returns the raw flag string for an app id and a flag key. It starts as the defaults source
     * and can be replaced with setResolver, which affects every later flag read.
     */
    public StringResolver resolver = ValueSourceDefaults.DEFAULT;
    /**
     * Null means the manifest has not been read yet; isLiteModeActive fills it on first use.
     */
    public Boolean measurementLite = null;
    /**
     * Null until isMainProcess first computes it under the instance lock.
     */
    public Boolean mainProcess = null;

    public AnalyticsConfig(AnalyticsCore analyticsCore) {
        super(analyticsCore);
    }

    /**
     * Reads the flag with no app id, so the definition's get receives null; it must return a Long
     * or the cast throws.
     */
    public static final long getPrimaryLongFlag() {
        return ((Long) Constants.PRIMARY_LONG_FLAG.get((Object) null)).longValue();
    }

    public static final long getSecondaryLongFlag() {
        return ((Long) Constants.SECONDARY_LONG_FLAG.get((Object) null)).longValue();
    }

    /**
     * The thread-checker result is discarded; the same constant is returned on every call.
     */
    public final long getFixedLongValue() {
        this.core.getThreadChecker();
        return 79000;
    }

    @VisibleForTesting
    public final Bundle getMetadata() {
        try {
            if (this.core.getContext().getPackageManager() == null) {
                this.core.getLogger().getErrorLogger().log("Failed to load metadata: PackageManager is null");
                return null;
            }
            ApplicationInfo info = PackageInfoHelper.packageManager(this.core.getContext()).getApplicationInfo(this.core.getContext().getPackageName(), 128);
            if (info != null) {
                return info.metaData;
            }
            this.core.getLogger().getErrorLogger().log("Failed to load metadata: ApplicationInfo is null");
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            this.core.getLogger().getErrorLogger().log("Failed to load metadata: Package name not found", e);
            return null;
        }
    }

    @VisibleForTesting
    public final Boolean getMetadataBoolean(@Size(min = 1) String string) {
        Preconditions.checkNonEmptyString(string);
        Bundle metadata = this.getMetadata();
        if (metadata == null) {
            this.core.getLogger().getErrorLogger().log("Failed to load metadata: Metadata bundle is null");
            return null;
        } else if (!metadata.containsKey(string)) {
            return null;
        } else {
            return Boolean.valueOf(metadata.getBoolean(string));
        }
    }

    @WorkerThread
    public final long getLongFlag(String string, FlagDefinition flagDefinition) {
        if (string == null) {
            return ((Long) flagDefinition.get((Object) null)).longValue();
        }
        string = this.resolver.resolve(string, flagDefinition.getKey());
        if (TextUtils.isEmpty(string)) {
            return ((Long) flagDefinition.get((Object) null)).longValue();
        }
        try {
            return ((Long) flagDefinition.get(Long.valueOf(Long.parseLong(string)))).longValue();
        } catch (NumberFormatException e) {
            return ((Long) flagDefinition.get((Object) null)).longValue();
        }
    }

    @WorkerThread
    public final int getIntFlag(String string, FlagDefinition flagDefinition) {
        if (string == null) {
            return ((Integer) flagDefinition.get((Object) null)).intValue();
        }
        string = this.resolver.resolve(string, flagDefinition.getKey());
        if (TextUtils.isEmpty(string)) {
            return ((Integer) flagDefinition.get((Object) null)).intValue();
        }
        try {
            return ((Integer) flagDefinition.get(Integer.valueOf(Integer.parseInt(string)))).intValue();
        } catch (NumberFormatException e) {
            return ((Integer) flagDefinition.get((Object) null)).intValue();
        }
    }

    @WorkerThread
    public final double getDoubleFlag(String string, FlagDefinition flagDefinition) {
        if (string == null) {
            return ((Double) flagDefinition.get((Object) null)).doubleValue();
        }
        string = this.resolver.resolve(string, flagDefinition.getKey());
        if (TextUtils.isEmpty(string)) {
            return ((Double) flagDefinition.get((Object) null)).doubleValue();
        }
        try {
            return ((Double) flagDefinition.get(Double.valueOf(Double.parseDouble(string)))).doubleValue();
        } catch (NumberFormatException e) {
            return ((Double) flagDefinition.get((Object) null)).doubleValue();
        }
    }

    /**
     * Clamps the app's large-limit flag into 500..2000, e.g. 3000 becomes 2000 and 10 becomes 500.
     */
    public final int getLargeLimit(@Size(min = 1) String string) {
        return this.getClampedIntFlag(string, Constants.LARGE_LIMIT_FLAG, 500, 2000);
    }

    @WorkerThread
    public final String getStringFlag(String string, FlagDefinition flagDefinition) {
        if (string == null) {
            return (String) flagDefinition.get((Object) null);
        }
        return (String) flagDefinition.get(this.resolver.resolve(string, flagDefinition.getKey()));
    }

    @WorkerThread
    public final int getClampedIntFlag(String string, FlagDefinition flagDefinition, int i, int i2) {
        return Math.max(Math.min(this.getIntFlag(string, flagDefinition), i2), i);
    }

    @WorkerThread
    public final boolean getBooleanFlag(String string, FlagDefinition flagDefinition) {
        if (string == null) {
            return ((Boolean) flagDefinition.get((Object) null)).booleanValue();
        }
        string = this.resolver.resolve(string, flagDefinition.getKey());
        if (TextUtils.isEmpty(string)) {
            return ((Boolean) flagDefinition.get((Object) null)).booleanValue();
        }
        return ((Boolean) flagDefinition.get(Boolean.valueOf("1".equals(string)))).booleanValue();
    }

    /**
     * Same clamping as getLargeLimit, with bounds 25..100.
     */
    public final int getSmallLimit(@Size(min = 1) String string) {
        return this.getClampedIntFlag(string, Constants.SMALL_LIMIT_FLAG, 25, 100);
    }

    /**
     * Defaults to false: only an explicit true in the manifest deactivates collection.
     */
    public final boolean isCollectionDeactivated() {
        this.core.getThreadChecker();
        Boolean value = this.getMetadataBoolean("firebase_analytics_collection_deactivated");
        return value != null && value.booleanValue();
    }

    /**
     * A missing key or unreadable metadata counts as enabled; only an explicit false disables.
     */
    public final boolean isAdIdCollectionEnabled() {
        Boolean value = this.getMetadataBoolean("google_analytics_adid_collection_enabled");
        return value == null || value.booleanValue();
    }

    // Lite mode is on when the manifest asks for it or when the core is not in debug mode.
    @WorkerThread
    public final boolean isLiteModeActive() {
        // The manifest is read only on the first call; an absent key is stored as false so later
        // calls skip the package manager.
        if (this.measurementLite == null) {
            this.measurementLite = this.getMetadataBoolean("app_measurement_lite");
            if (this.measurementLite == null) {
                this.measurementLite = Boolean.valueOf(false);
            }
        }
        return this.measurementLite.booleanValue() || !this.core.isDebugMode();
    }

    /**
     * Returns an empty string when the property is unset or reflection fails.
     */
    public final String getDebugAppId() {
        return this.getSystemProperty("debug.firebase.analytics.app", "");
    }

    public final String getDeferredDeepLinkDebug() {
        return this.getSystemProperty("debug.deferred.deeplink", "");
    }

    /**
     * Returns the upper small-limit bound 100 when the version check passes and the lower bound 25
     * otherwise, matching getSmallLimit's clamp range.
     */
    public final int getDefaultSmallLimit() {
        if (this.core.getUtils().isVersionAtLeast(201500000, true)) {
            return 100;
        }
        return 25;
    }

    /**
     * Same default-true rule as isAdIdCollectionEnabled, applied to its own manifest key.
     */
    public final boolean isAutomaticScreenReportingEnabled() {
        Boolean value = this.getMetadataBoolean("google_analytics_automatic_screen_reporting_enabled");
        return value == null || value.booleanValue();
    }

    public final boolean isAnalyticsEnabled() {
        Boolean value = this.getMetadataBoolean("firebase_analytics_collection_enabled");
        return value == null || value.booleanValue();
    }

    // True once the session timeout has passed since the last pause.
    public final boolean isSessionExpired() {
        return this.core.getPreferences().isSessionTimedOut(this.core.getClock().currentTimeMillis());
    }

    // Reads a system property through reflection; the second argument is not used.
    public final String getSystemProperty(String string, String string2) {
        // SystemProperties is a hidden platform class, so its static get is found by name and
        // invoked with an empty default. Each of the four caught reflection failures is logged and
        // turned into an empty string.
        try {
            String value = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{string, ""});
            Preconditions.checkNotNull(value);
            return value;
        } catch (ClassNotFoundException e) {
            this.core.getLogger().getErrorLogger().log("Could not find SystemProperties class", e);
        } catch (NoSuchMethodException e2) {
            this.core.getLogger().getErrorLogger().log("Could not find SystemProperties.get() method", e2);
        } catch (IllegalAccessException e3) {
            this.core.getLogger().getErrorLogger().log("Could not access SystemProperties.get()", e3);
        } catch (InvocationTargetException e4) {
            this.core.getLogger().getErrorLogger().log("SystemProperties.get() threw an exception", e4);
        }
        return "";
    }

    @VisibleForTesting
    public final List getSafelistedEvents(@Size(min = 1) String string) {
        Preconditions.checkNonEmptyString("analytics.safelisted_events");
        Bundle metadata = this.getMetadata();
        Integer num = null;
        if (metadata == null) {
            this.core.getLogger().getErrorLogger().log("Failed to load metadata: Metadata bundle is null");
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            // Bundle.getInt yields 0 for a non-int entry, and loading resource id 0 then throws
            // NotFoundException, which is caught below.
            num = Integer.valueOf(metadata.getInt("analytics.safelisted_events"));
        }
        if (num == null) {
            return null;
        }
        try {
            String[] stringArray = this.core.getContext().getResources().getStringArray(num.intValue());
            if (stringArray == null) {
                return null;
            }
            return Arrays.asList(stringArray);
        } catch (Resources.NotFoundException e) {
            this.core.getLogger().getErrorLogger().log("Failed to load string array from metadata: resource not found", e);
            return null;
        }
    }

    /**
     * Calling equals on the literal makes a null resolved value count as disabled instead of
     * throwing.
     */
    public final boolean isGaiaCollectionEnabled(String str) {
        return "1".equals(this.resolver.resolve(str, "gaia_collection_enabled"));
    }

    public final boolean isEventSamplingEnabled(String str) {
        return "1".equals(this.resolver.resolve(str, "measurement.event_sampling_enabled"));
    }

    public final void setResolver(StringResolver stringResolver) {
        this.resolver = stringResolver;
    }

    public final String getLogTag() {
        this.core.getThreadChecker();
        return "FA";
    }

    /**
     * Double-checked: the outer null test skips the lock once cached, and the inner one stops two
     * threads from both computing. The process is main when its name equals the application's
     * declared process name, e.g. "app:remote" against "app" gives false; a null declared name
     * also gives false.
     */
    public final boolean isMainProcess() {
        if (this.mainProcess == null) {
            synchronized (this) {
                if (this.mainProcess == null) {
                    ApplicationInfo applicationInfo = this.core.getContext().getApplicationInfo();
                    String myProcessName = AppUtils.getProcessName(this.core.getContext());
                    if (applicationInfo != null) {
                        String str = applicationInfo.processName;
                        if (str == null || !str.equals(myProcessName)) {
                            this.mainProcess = Boolean.valueOf(false);
                        } else {
                            this.mainProcess = Boolean.valueOf(true);
                        }
                    }
                    // Still null only when ApplicationInfo was null, since both branches above set
                    // the field; the answer then defaults to true.
                    if (this.mainProcess == null) {
                        this.mainProcess = Boolean.valueOf(true);
                        this.core.getLogger().getErrorLogger().log("My process not in the list of running processes");
                    }
                }
            }
        }
        return this.mainProcess.booleanValue();
    }
}
