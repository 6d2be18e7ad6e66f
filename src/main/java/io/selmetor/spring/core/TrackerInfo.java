/*
 * Keeps the app name, version and variant set by the host app and derives from them a version
 * string, a build label and a ModuleProvider of build settings. Every method is synchronized on
 * the instance, so the setters and the derived values see a consistent set of the three fields.
 * reset sets all three back to null, after which the derived values fall back to their defaults.
 */
package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.module.ModuleProvider;
import io.selmetor.spring.module.ModuleProviderImpl;
import io.selmetor.spring.util.TimeUtils;

import java.util.Collections;
import java.util.Date;

/**
 * TrackerInfo is responsible for holding application related information (such as name and version).
 * Build related configurations.
 */
@AnyThread
public final class TrackerInfo implements TrackerInfoEditor {
    @Nullable
    public String appName = null;

    @Nullable
    public String appVersion = null;

    @Nullable
    public String variant = null;

    /**
     * Creates a new TrackerInfo instance.
     *
     * @return TrackerInfo
     */
    @NonNull
    public static TrackerInfoEditor create() {
        return new TrackerInfo();
    }

    /*
     * (non-Javadoc)
     * @see io.selmetor.spring.core.TrackerInfoEditor#getBuildLabel()
     */
    @Override
    public synchronized @NonNull
    String getBuildLabel() {
        // Starts from a fixed millisecond timestamp formatted as ISO 8601, so the label does not
        // depend on the clock; a non-null variant is appended in parentheses, e.g. variant "beta"
        // adds " (beta)".
        String buildLabel = TimeUtils.formatIso8601(new Date(1678745715444L));
        if (this.variant != null) {
            buildLabel += (" (" + this.variant + ")");
        }
        return buildLabel;
    }

    /*
     * (non-Javadoc)
     * @see io.selmetor.spring.core.TrackerInfoEditor#buildSettings()
     */
    @Override
    public synchronized @NonNull
    ModuleProvider buildSettings() {
        // Settings are built only when both name and version are set; with either missing the
        // empty provider is returned and the variant is ignored. A null variant is passed as an
        // empty string, and both lists are empty.
        if (this.appName != null && this.appVersion != null) {
            return ModuleProviderImpl.create(this.appName, this.appVersion, this.variant == null ? "" : this.variant, Collections.<String>emptyList(), Collections.<String>emptyList());
        }

        return ModuleProviderImpl.empty();
    }

    /*
     * (non-Javadoc)
     * @see io.selmetor.spring.core.TrackerInfoEditor#setAppName(java.lang.String)
     */
    @Override
    public synchronized void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    /*
     * (non-Javadoc)
     * @see io.selmetor.spring.core.TrackerInfoEditor#setAppVersion(java.lang.String)
     */
    @Override
    public synchronized void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
    }

    /*
     * (non-Javadoc)
     * @see io.selmetor.spring.core.TrackerInfoEditor#getVersion()
     */
    @Override
    public synchronized @NonNull
    String getVersion() {
        String version = "AndroidTracker 4.3.0";
        // Name and version are appended only as a pair, e.g. "Shop" and "2.1" give the fixed
        // prefix followed by " (Shop 2.1)"; with either one null the prefix alone is returned.
        if (this.appName != null && this.appVersion != null) {
            version += " (" + this.appName + " " + this.appVersion + ")";
        }
        return version;
    }

    /*
     * (non-Javadoc)
     * @see io.selmetor.spring.core.TrackerInfoEditor#reset()
     */
    @Override
    public synchronized void reset() {
        this.appName = null;
        this.appVersion = null;
        this.variant = null;
    }

    /**
     * Sets the variant of the app.
     *
     * @param variant The variant.
     */
    @Override
    public synchronized void setVariant(@Nullable String variant) {
        this.variant = variant;
    }
}
