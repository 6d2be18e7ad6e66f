/*
 * Keeps the measurement component's persisted settings in one SharedPreferences file and caches
 * the advertising ID in memory. onInitialize must run first, because it opens the file and assigns
 * sharedPreferences, which getPreferences and the StringPreference fields read through. Consent,
 * measurement-enabled and deferred-collection settings are read and written directly by key, while
 * session, install and attribution values are wrapped in the preference helper fields. Most
 * methods are meant for a worker thread and run the thread check before touching storage.
 */
package io.selmetor.spring.analytics2;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.measurement.zzov;

import io.selmetor.spring.connection.Preconditions;

public final class AnalyticsPreferences extends AppHelper {
    public static final Pair defaultAdvertisingId = new Pair("", 0L);
    /**
     * sessionTimeout and lastPauseTime are compared in isSessionTimedOut, so both must be kept in
     * the same time unit.
     */
    public final LongPreference sessionTimeout = new LongPreference(this, "session_timeout", 1800000L);
    public final BooleanPreference startNewSession = new BooleanPreference(this, "start_new_session", true);
    public final LongPreference lastPauseTime = new LongPreference(this, "last_pause_time", 0L);
    public final LongPreference sessionId = new LongPreference(this, "session_id", 0L);
    public final StringPreference nonPersonalizedAds = new StringPreference(this, "non_personalized_ads", null);
    public final BooleanPreference allowRemoteDynamite = new BooleanPreference(this, "allow_remote_dynamite", false);
    public final LongPreference firstOpenTime = new LongPreference(this, "first_open_time", 0L);
    public final LongPreference appInstallTime = new LongPreference(this, "app_install_time", 0L);
    public final StringPreference appInstanceId = new StringPreference(this, "app_instance_id", null);
    public final BooleanPreference appBackgrounded = new BooleanPreference(this, "app_backgrounded", false);
    public final BooleanPreference deepLinkRetrievalComplete = new BooleanPreference(this, "deep_link_retrieval_complete", false);
    public final LongPreference deepLinkRetrievalAttempts = new LongPreference(this, "deep_link_retrieval_attempts", 0L);
    public final StringPreference firebaseFeatureRollouts = new StringPreference(this, "firebase_feature_rollouts", null);
    public final StringPreference deferredAttributionCache = new StringPreference(this, "deferred_attribution_cache", null);
    public final LongPreference deferredAttributionCacheTimestamp = new LongPreference(this, "deferred_attribution_cache_timestamp", 0L);
    public final BundlePreference defaultEventParameters = new BundlePreference(this, "default_event_parameters", null);
    /**
     * Null until onInitialize assigns it. getPreferences runs a non-null check on it, while
     * hasDeferredAnalyticsCollection tests it itself.
     */
    public SharedPreferences sharedPreferences;
    public HealthMonitor healthMonitor;
    /**
     * advertisingId, advertisingIdExpiry and limitAdTracking form the in-memory cache used by
     * getAdvertisingIdInfo; none of them is written to preferences.
     */
    public String advertisingId;
    /**
     * Holds the has_been_opened value read before that key is set to true, so it is false during
     * the first initialization of a fresh file.
     */
    public boolean hasBeenOpened;
    public long advertisingIdExpiry;
    public boolean limitAdTracking;

    public AnalyticsPreferences(AnalyticsCore core) {
        super(core);
    }

    @WorkerThread
    public final SharedPreferences getPreferences() {
        checkOnWorkerThread();
        checkInitialized();
        Preconditions.checkNotNull(this.sharedPreferences);
        return this.sharedPreferences;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    @WorkerThread
    public final void onInitialize() {
        this.sharedPreferences = this.analytics.getContext().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        this.hasBeenOpened = this.sharedPreferences.getBoolean("has_been_opened", false);
        if (!this.hasBeenOpened) {
            SharedPreferences.Editor edit = this.sharedPreferences.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        this.analytics.getSettingsHelper();
        // Math.max clamps a negative configured interval to 0 (for example, -5 becomes 0) before
        // the health monitor is built.
        this.healthMonitor = new HealthMonitor(this, "health_monitor", Math.max(0L, ((Long) Constants.HEALTH_MONITOR_INTERVAL.get(null)).longValue()), null);
    }

    @WorkerThread
    public final Boolean getMeasurementEnabled() {
        checkOnWorkerThread();
        // Returns null when nothing was ever stored, so callers can tell an unset value from an
        // explicit false. The true default passed to getBoolean is never reached, because the
        // key's presence is checked first.
        if (getPreferences().contains("measurement_enabled")) {
            return Boolean.valueOf(getPreferences().getBoolean("measurement_enabled", true));
        }
        return null;
    }

    @WorkerThread
    public final Pair getAdvertisingIdInfo(String str) {
        checkOnWorkerThread();
        zzov.zzc();
        // When ad-storage consent is enforced but not granted, this returns an empty ID with false
        // and neither reads nor changes the cache.
        if (this.analytics.getSettingsHelper().getBooleanFlag(null, Constants.ENFORCE_AD_STORAGE_CONSENT) && !this.getConsentSettings().isGranted(ConsentType.AD_STORAGE)) {
            return new Pair("", false);
        }
        long now = this.analytics.getClock().currentTimeMillis();
        String str2 = this.advertisingId;
        // Cached values are returned while now is before the expiry. For example, with now at 1000
        // and a cache time of 300 the expiry becomes 1300, so a call at 1299 gets the cache and a
        // call at 1300 fetches again.
        if (str2 != null && now < this.advertisingIdExpiry) {
            return new Pair(str2, Boolean.valueOf(this.limitAdTracking));
        }
        // The expiry is moved forward before the fetch, so a failed fetch also leaves the empty ID
        // cached until that expiry.
        this.advertisingIdExpiry = now + this.analytics.getSettingsHelper().getLongFlag(str, Constants.AD_ID_CACHE_TIME);
        AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.analytics.getContext());
            this.advertisingId = "";
            String id = advertisingIdInfo.getId();
            if (id != null) {
                this.advertisingId = id;
            }
            this.limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            this.analytics.getLogger().getWarnLogger().log("Unable to get advertising id", e);
            // On failure, limitAdTracking keeps whatever value it held from the previous fetch.
            this.advertisingId = "";
        }
        // This runs after the try/catch, so the version-check skip is turned off again whether the
        // fetch succeeded or threw an Exception.
        AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
        return new Pair(this.advertisingId, Boolean.valueOf(this.limitAdTracking));
    }

    @WorkerThread
    public final boolean isConsentSourceEnabled(int i) {
        return ConsentSettings.hasPrecedence(i, getPreferences().getInt("consent_source", 100));
    }

    @WorkerThread
    public final boolean hasDeferredAnalyticsCollection() {
        // Reads the field directly, so a call before onInitialize returns false instead of
        // failing. It reports only whether the key is present, not the stored true or false.
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.contains("deferred_analytics_collection");
    }

    @WorkerThread
    public final void setDeferredAnalyticsCollection(boolean z) {
        checkOnWorkerThread();
        this.analytics.getLogger().getVerboseLogger().log("App measurement setting deferred collection", Boolean.valueOf(z));
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean("deferred_analytics_collection", z);
        edit.apply();
    }

    @WorkerThread
    public final void setMeasurementEnabled(Boolean bool) {
        checkOnWorkerThread();
        SharedPreferences.Editor edit = getPreferences().edit();
        if (bool != null) {
            edit.putBoolean("measurement_enabled", bool.booleanValue());
        } else {
            // Removing the key on null makes getMeasurementEnabled return null again.
            edit.remove("measurement_enabled");
        }
        edit.apply();
    }

    public final boolean isSessionTimedOut(long timestamp) {
        // True when more than sessionTimeout has passed since lastPauseTime. For example, with a
        // timeout of 1800000 and a last pause at 1000000, a timestamp of 2800001 gives 1000001 >
        // 1000000 and is timed out, while 2800000 gives 1000000 and is not.
        return timestamp - this.sessionTimeout.get() > this.lastPauseTime.get();
    }

    @WorkerThread
    public final ConsentSettings getConsentSettings() {
        checkOnWorkerThread();
        return ConsentSettings.fromString(getPreferences().getString("consent_settings", "G1"), getPreferences().getInt("consent_source", 100));
    }
}
