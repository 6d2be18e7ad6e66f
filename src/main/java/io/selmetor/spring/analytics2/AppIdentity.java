/*
 * Reads the app's identity from the package manager, resources, manifest metadata and settings
 * into fields that the getters serve lazily. load fills every field and sets loaded last.
 * ensureLoaded calls it from each getter while loaded is false, clearAppIdentity sets loaded back
 * to false, and refresh reloads at once. createMetadata packs these fields, together with
 * preferences and core settings, into the AppMetadata sent with service calls.
 */
package io.selmetor.spring.analytics2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Who the app is to measurement: package, version, installer, GMP and AdMob app ids and the
 * safelisted events. It is read when the identity is set up and again after refresh or clear.
 */
public final class AppIdentity extends InitializableComponent {
    public static final String ADMOB_APP_ID_KEY = "com.google.android.gms.ads.APPLICATION_ID";

    /**
     * Set only at construction and passed into every AppMetadata built by createMetadata.
     */
    public final long sessionTimeout;
    /**
     * Guards the lazy reads: while false, the next getter call runs load.
     */
    public boolean loaded;
    public String packageName;
    public String appVersion;
    public long appVersionCode;
    public String installerPackageName;
    public String gmpAppId;
    public String adMobAppId;
    public List<String> safelist;
    public int targetSdk;

    public AppIdentity(AnalyticsCore core, long sessionTimeout) {
        super(core);
        this.sessionTimeout = sessionTimeout;
    }

    /** The identity is read by initializeOnce, not by initialize2. */
    @Override
    public final boolean onInitializeImpl() {
        return true;
    }

    @Override
    public final void onInitialize() {
        load();
    }

    /**
     * Synchronized so that a reload and clearAppIdentity cannot interleave with each other.
     */
    public final synchronized void load() {
        this.packageName = this.core.getContext().getPackageName();
        PackageManager packageManager = this.core.getContext().getPackageManager();
        // The version name and installer default to "unknown", so a failed package lookup leaves
        // these values rather than leftovers from an earlier load.
        this.appVersion = "unknown";
        this.installerPackageName = "unknown";
        try {
            PackageInfo info = packageManager.getPackageInfo(this.packageName, 0);
            this.appVersion = info.versionName == null ? "unknown" : info.versionName;
            this.appVersionCode = info.getLongVersionCode();
            String installer = packageManager.getInstallerPackageName(this.packageName);
            // A null installer, as for an app not installed through a store, is recorded as
            // "manual_install".
            this.installerPackageName = installer == null ? "manual_install" : installer;
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // A lookup failure is only logged, and loading continues with the remaining fields.
            this.core.getLogger().getErrorLogger().log("Error retrieving package info. appId", AnalyticsLogger.wrapString(this.packageName), e);
        }
        ApplicationInfo applicationInfo = this.core.getContext().getApplicationInfo();
        // With no ApplicationInfo, the target SDK is recorded as 0.
        this.targetSdk = applicationInfo == null ? 0 : applicationInfo.targetSdkVersion;
        this.gmpAppId = this.core.getAppId();
        if (TextUtils.isEmpty(this.gmpAppId)) {
            // When the core has no app id, the string resource "google_app_id" is looked up
            // instead. getIdentifier returns 0 when that resource is missing, and the id then
            // stays null.
            int id = this.core.getContext().getResources().getIdentifier("google_app_id", "string", this.packageName);
            this.gmpAppId = id == 0 ? null : this.core.getContext().getString(id);
        }
        Bundle metadata = this.core.getSettingsHelper().getMetadata();
        // With no manifest metadata bundle, or no entry under this key, the AdMob app id is null.
        this.adMobAppId = metadata == null ? null : metadata.getString(ADMOB_APP_ID_KEY);
        this.safelist = this.core.getSettingsHelper().getSafelistedEvents("analytics.safelisted_events");
        // Set only after every field is filled, so ensureLoaded will not skip a partly done load.
        this.loaded = true;
    }

    private void ensureLoaded() {
        if (!this.loaded) {
            load();
        }
    }

    public final String getPackageName() {
        ensureLoaded();
        return this.packageName;
    }

    public final String getGmpAppId() {
        ensureLoaded();
        return this.gmpAppId;
    }

    public final String getAppId() {
        return getGmpAppId();
    }

    public final String getAdMobAppId() {
        ensureLoaded();
        return this.adMobAppId;
    }

    /** Null when every event may be logged. */
    public final List<String> getSafelist() {
        ensureLoaded();
        return this.safelist;
    }

    /** 1 when the app is Play services itself and so always uses the service; otherwise 0. */
    public final int getServiceMode() {
        return "com.google.android.gms".equals(getPackageName()) ? 1 : 0;
    }

    public final boolean matchesAppId(String appId) {
        // The id matches either the package name or the GMP app id; for example, with package
        // "com.example.app" the string "com.example.app" matches, and null never matches.
        return appId != null && (appId.equals(getPackageName()) || appId.equals(getGmpAppId()));
    }

    /** Drops the identity so it is read again when next used. */
    public final synchronized void clearAppIdentity() {
        this.loaded = false;
    }

    public final void refresh() {
        // Unlike clearAppIdentity, this rereads the identity immediately instead of waiting for
        // the next getter.
        load();
    }

    /** The metadata sent with each service call, with the health monitor value when given. */
    public final AppMetadata createMetadata(String healthMonitor) {
        // Loads the identity first, because the fields below are read directly rather than through
        // the getters.
        ensureLoaded();
        AnalyticsPreferences preferences = this.core.getPreferences();
        // The consent settings are serialized once, and the same string fills both consent slots
        // of the metadata.
        String consent = preferences.getConsentSettings().serialize();
        return new AppMetadata(this.packageName, this.gmpAppId, this.appVersion, this.installerPackageName,
                this.core.getSettingsHelper().getFixedLongValue(), 0L, healthMonitor, this.core.isCollectionEnabled(),
                !preferences.hasBeenOpened, this.appVersionCode, preferences.appInstanceId.get(), 0L,
                preferences.appInstallTime.get(), 0, this.core.getSettingsHelper().isAdIdCollectionEnabled(), false,
                this.adMobAppId, this.core.dataCollectionDefault, this.sessionTimeout, this.safelist, consent, consent,
                "", Locale.getDefault().getCountry(), preferences.allowRemoteDynamite.get(), this.targetSdk);
    }
}
