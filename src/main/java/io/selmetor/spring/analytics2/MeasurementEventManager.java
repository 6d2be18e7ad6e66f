/*
 * Runs the front-end path for analytics events, user properties, consent and the measurement
 * on/off state, sitting between public callers and the core's worker scheduler. Calls from any
 * thread validate or copy their input and post tasks to the worker. There, worker-only methods
 * such as logEventImpl, setUserPropertyRaw and setMeasurementEnabled check the thread and
 * initialization, then pass results to the core's user-property component. Consent updates are
 * merged under consentLock, numbered by consentSequence and written to preferences by
 * setConsentInternal. Blocking getters wait on the scheduler through an AtomicReference that a
 * posted task fills. Shared state includes the listener set, at most one event interceptor, the
 * screen-name reference and the appLaunchPending flag.
 */
package io.selmetor.spring.analytics2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzqu;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Most methods open with checkInitialized and, for worker-only work, checkWorkerThread from
 * InitializableComponent; the analyticsCore field used throughout comes from the superclass
 * constructor.
 */
public final class MeasurementEventManager extends InitializableComponent {

    /**
     * Listeners notified of each logged event.
     */
    public final Set eventListeners = new CopyOnWriteArraySet();

    public final AppMeasurementHelper appMeasurementHelper;

    // EventInterceptor that has been registered
    public EventListener2 eventInterceptor;

    /**
     * Set to true before the reflective Tag Manager lookup in logEventImpl, so that lookup is
     * tried at most once per instance, even when it fails.
     */
    public boolean tagManagerInitialized;

    /**
     * Taken only in setConsent, so that reading the previous settings, merging and replacing
     * consentSettings happen as one step for concurrent callers.
     */
    public final Object consentLock = new Object();

    /**
     * recordAppLaunch takes its first-launch path only while this is true; initializeMeasurement
     * clears it, and resetAnalyticsData sets it to the inverse of whether collection was enabled.
     */
    @VisibleForTesting
    public boolean appLaunchPending = true;

    /**
     * Passed as the error target to every reportError call here, so validation failures go to this
     * listener and the offending call just returns.
     */
    public final EventListener interceptorAdapter = new AnalyticsErrorListener(this);

    /**
     * Only read in unregisterActivityCallbacks, which removes it from the Application when it is
     * non-null.
     */
    @VisibleForTesting
    public LifecycleCallbacks lifecycleCallbacks;

    /**
     * Set by setCurrentScreenName and cleared by clearCurrentScreen and by an accepted consent
     * change; the AtomicReference lets any thread read it without taking a lock.
     */
    public final AtomicReference currentScreenName = new AtomicReference();

    /**
     * Starts as DEFAULT; setConsent replaces it with a merged value only when the incoming source
     * passes the precedence check against the current one.
     */
    @GuardedBy("consentLock")
    public ConsentSettings consentSettings = ConsentSettings.DEFAULT;

    // The timestamp of the latest consent command.
    public long consentTimestamp = -1L;

    // A sequence counting the number of committed updates to consent settings (setConsent).
    public final AtomicLong consentSequence = new AtomicLong(0L);

    public MeasurementEventManager(AnalyticsCore analyticsCore) {
        super(analyticsCore);
        appMeasurementHelper = new AppMeasurementHelper(analyticsCore);
    }

    /**
     * Worker-side persistence of consent. An update is dropped when its timestamp is no later than
     * the last stored consentTimestamp and isPrecedenceNotHigher(stored source, proposed source)
     * holds. Otherwise it is written only if the preferences accept its source.
     */
    public static void setConsentInternal(MeasurementEventManager manager, ConsentSettings settings, long timestamp, boolean consentChanged, boolean refreshAppInstanceId) {
        manager.checkWorkerThread();
        manager.checkInitialized();
        ConsentSettings storedSettings = manager.analyticsCore.getPreferences().getConsentSettings();
        // consentTimestamp starts at -1, so the first update with any timestamp of zero or more
        // passes the time test. With a stored timestamp of 500, a proposal at 500 is dropped
        // unless the precedence test fails.
        if (timestamp <= manager.consentTimestamp && ConsentSettings.isPrecedenceNotHigher(storedSettings.getSource(), settings.getSource())) {
            manager.analyticsCore.getLogger().getInfoLogger().log("Dropped out-of-date consent setting, proposed settings", settings);
            return;
        }
        AnalyticsPreferences preferences = manager.analyticsCore.getPreferences();
        preferences.checkWorkerThread();
        int source = settings.getSource();
        // consentTimestamp moves forward only after a successful write, so a source the
        // preferences reject does not affect the ordering check for later updates.
        if (preferences.isConsentSourceEnabled(source)) {
            SharedPreferences.Editor editor = preferences.getPreferences().edit();
            editor.putString("consent_settings", settings.serialize());
            editor.putInt("consent_source", source);
            editor.apply();
            manager.consentTimestamp = timestamp;
            // The session reset is asked for after the write, with consentChanged telling it
            // whether the settings really changed.
            manager.analyticsCore.getUserProperties().maybeResetSession(consentChanged);
            if (refreshAppInstanceId) {
                // The reference passed here is new and not kept, so this call only triggers the
                // fetch; its result is not read in this method.
                manager.analyticsCore.getUserProperties().fetchAppInstanceId(new AtomicReference());
            }
            return;
        }
        manager.analyticsCore.getLogger().getInfoLogger().log("Lower precedence consent source ignored, proposed source", settings.getSource());
    }

    /**
     * Refreshes the app identity when analytics or ad storage went from not granted to granted, or
     * when hasDifferenceFor reports a difference on those two types; otherwise it does nothing.
     * Example: previous analytics denied and new analytics granted sets newlyGranted and
     * refreshes.
     */
    public static void onConsentChanged(MeasurementEventManager manager, ConsentSettings settings, ConsentSettings previousSettings) {
        ConsentType[] storageTypes = {ConsentType.ANALYTICS_STORAGE, ConsentType.AD_STORAGE};
        boolean newlyGranted = false;
        for (ConsentType type : storageTypes) {
            if (!previousSettings.isGranted(type) && settings.isGranted(type)) {
                newlyGranted = true;
                break;
            }
        }
        boolean changed = settings.hasDifferenceFor(previousSettings, ConsentType.ANALYTICS_STORAGE, ConsentType.AD_STORAGE);
        if (!newlyGranted && !changed) {
            return;
        }
        manager.analyticsCore.getAppIdentity().refresh();
    }

    @Override
    public final boolean onInitializeImpl() {
        return false;
    }

    /**
     * Does nothing unless uploads are allowed. It schedules a deep-link retry, binds the service,
     * clears appLaunchPending and then records an OS version change, in that order.
     */
    @WorkerThread
    public final void initializeMeasurement() {
        checkWorkerThread();
        checkInitialized();
        if (this.analyticsCore.isUploadAllowed()) {
            // The deep-link retry needs both the feature flag and a manifest metadata value of
            // true; missing metadata (null) counts as off.
            if (this.analyticsCore.getSettingsHelper().getBooleanFlag(null, Constants.DEFERRED_DEEP_LINK_FLAG)) {
                AnalyticsConfig settingsHelper = this.analyticsCore.getSettingsHelper();
                settingsHelper.analyticsCore.getThreadChecker();
                Boolean deepLinkEnabled = settingsHelper.getMetadataBoolean("google_analytics_deferred_deep_link_enabled");
                if (deepLinkEnabled != null && deepLinkEnabled) {
                    this.analyticsCore.getLogger().getDebugLogger().log("Deferred Deep Link feature enabled.");
                    this.analyticsCore.getScheduler().postOnWorker(new DeepLinkRetryRunnable(this));
                }
            }
            this.analyticsCore.getUserProperties().bindService();
            // Clearing the flag here stops recordAppLaunch from taking its first-launch path
            // again.
            this.appLaunchPending = false;
            AnalyticsPreferences preferences = this.analyticsCore.getPreferences();
            preferences.checkWorkerThread();
            // The stored version is read before the write below, so the comparison uses the value
            // saved on the previous run.
            String previousVersion = preferences.getPreferences().getString("previous_os_version", null);
            preferences.analyticsCore.getUploader().checkInitialized();
            String currentVersion = Build.VERSION.RELEASE;
            // Stores the current release only when it is non-empty and differs from the stored
            // one, which avoids a needless preference write on every start.
            if (!TextUtils.isEmpty(currentVersion) && !currentVersion.equals(previousVersion)) {
                SharedPreferences.Editor edit = preferences.getPreferences().edit();
                edit.putString("previous_os_version", currentVersion);
                edit.apply();
            }
            // The first run, with nothing stored yet, only saves the version. A later change, say
            // stored "12" and current "13", logs "_ou" with "_po" set to "12", after "13" has
            // already been saved.
            if (!TextUtils.isEmpty(previousVersion)) {
                this.analyticsCore.getUploader().checkInitialized();
                if (!previousVersion.equals(currentVersion)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_po", previousVersion);
                    logAppEvent("auto", "_ou", bundle);
                }
            }
        }
    }

    /**
     * Uses the current clock time as the creation timestamp for the conditional property.
     */
    public final void setConditionalUserProperty(Bundle bundle) {
        validateAndSetConditionalUserProperty(bundle, this.analyticsCore.getClock().currentTimeMillis());
    }

    @WorkerThread
    public final void recordAppLaunch() {
        checkWorkerThread();
        // Replays the saved ads preference as the "_npa" property. "unset" clears it with a null
        // value, "true" sets 1, any other saved string sets 0, and nothing saved skips this step.
        String nonPersonalizedAds = this.analyticsCore.getPreferences().nonPersonalizedAds.get();
        if (nonPersonalizedAds != null) {
            if ("unset".equals(nonPersonalizedAds)) {
                setUserPropertyRaw("app", "_npa", null, this.analyticsCore.getClock().currentTimeMillis());
            } else {
                setUserPropertyRaw("app", "_npa", "true".equals(nonPersonalizedAds) ? 1L : 0L, this.analyticsCore.getClock().currentTimeMillis());
            }
        }
        // When collection is off, or the launch was already recorded, only the session ID is
        // requested and the first-launch steps are skipped.
        if (!this.analyticsCore.isCollectionEnabled() || !this.appLaunchPending) {
            this.analyticsCore.getLogger().getDebugLogger().log("Updating Scion state (FE)");
            this.analyticsCore.getUserProperties().getSessionId();
            return;
        }
        this.analyticsCore.getLogger().getDebugLogger().log("Recording app launch after enabling measurement for the first time (FE)");
        // First-launch path: initializeMeasurement clears appLaunchPending, so a second call
        // reaches the branch above instead.
        initializeMeasurement();
        zzph.zzc();
        if (this.analyticsCore.getSettingsHelper().getBooleanFlag(null, Constants.APP_LAUNCH_TRACKING_FLAG)) {
            this.analyticsCore.getEventManager().sessionTimer.reset();
        }
        // MeasurementInitRunnable is queued after measurement setup, so it runs on the worker
        // after this method returns.
        this.analyticsCore.getScheduler().postOnWorker(new MeasurementInitRunnable(this));
    }

    /**
     * Public entry point: both skipNameCheck and allowInterceptor are true, and the timestamp is
     * taken from the clock at call time.
     */
    public final void logEvent(String origin, String name, Bundle params) {
        queueLogEvent(origin, name, params, true, true, this.analyticsCore.getClock().currentTimeMillis());
    }

    @WorkerThread
    public final void updateMeasurementFromConsent(ConsentSettings settings) {
        checkWorkerThread();
        // Measurement is on when both analytics and ad storage are granted, or when the
        // user-property component reports a consent override; any other mix turns it off.
        boolean enabled = (settings.isGranted(ConsentType.ANALYTICS_STORAGE) && settings.isGranted(ConsentType.AD_STORAGE)) || this.analyticsCore.getUserProperties().isConsentOverridden();
        // Acts only when the computed state differs from the core's current state, so repeated
        // consent updates with the same outcome cost nothing.
        if (enabled != this.analyticsCore.isEnabled()) {
            this.analyticsCore.setAnalyticsEnabled(enabled);
            AnalyticsPreferences preferences = this.analyticsCore.getPreferences();
            preferences.checkWorkerThread();
            // enabledFromApi is null when the API never stored a value, and otherwise holds the
            // stored boolean.
            Boolean enabledFromApi = preferences.getPreferences().contains("measurement_enabled_from_api") ? Boolean.valueOf(preferences.getPreferences().getBoolean("measurement_enabled_from_api", true)) : null;
            // Disabling always applies. Enabling applies only if the API never stored a value or
            // stored true, so an explicit API disable is not undone by consent. Example: stored
            // false plus full consent skips the call. persist is false, so the API preference
            // itself is left alone.
            if (!enabled || enabledFromApi == null || enabledFromApi.booleanValue()) {
                setMeasurementEnabled(Boolean.valueOf(enabled), false);
            }
        }
    }

    public final String getCurrentScreenName() {
        return (String) this.currentScreenName.get();
    }

    /**
     * The CopyOnWriteArraySet rejects a listener that is already registered; that case is logged
     * as a warning and is not an error.
     */
    public final void addEventListener(EventCallback eventCallback) {
        checkInitialized();
        Preconditions.checkNotNull(eventCallback);
        if (!this.eventListeners.add(eventCallback)) {
            this.analyticsCore.getLogger().getWarnLogger().log("OnEventListener already registered");
        }
    }

    /**
     * The creation timestamp is taken before the name check. The expired event fields are added
     * only when expiredEventName is non-null, and the params bundle may itself be null then.
     */
    public final void queueConditionalEvent(String name, String expiredEventName, Bundle expiredEventParams) {
        long currentTimeMillis = this.analyticsCore.getClock().currentTimeMillis();
        Preconditions.checkNonEmptyString(name);
        Bundle conditionalEvent = new Bundle();
        conditionalEvent.putString("name", name);
        conditionalEvent.putLong("creation_timestamp", currentTimeMillis);
        if (expiredEventName != null) {
            conditionalEvent.putString("expired_event_name", expiredEventName);
            conditionalEvent.putBundle("expired_event_params", expiredEventParams);
        }
        this.analyticsCore.getScheduler().postOnWorker(new ConditionalEventTask(this, conditionalEvent));
    }

    /**
     * Worker-side user property write. "allow_personalized_ads" is turned into "_npa": a string
     * equal to "false" in any case gives 1, and any other non-empty string gives 0. A null value
     * clears "_npa". An empty string or a non-string value is kept under the original name.
     */
    @WorkerThread
    public final void setUserPropertyRaw(String origin, String name, Object value, long timestamp) {
        Preconditions.checkNonEmptyString(origin);
        Preconditions.checkNonEmptyString(name);
        checkWorkerThread();
        checkInitialized();
        Object propertyValue;
        String propertyName;
        if ("allow_personalized_ads".equals(name)) {
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                // Example: "FALSE" lowercases to "false", giving 1, and the saved preference
                // becomes "true"; "yes" gives 0 and saves "false".
                Long nonPersonalized = "false".equals(((String) value).toLowerCase(Locale.ENGLISH)) ? 1L : 0L;
                this.analyticsCore.getPreferences().nonPersonalizedAds.set(nonPersonalized.longValue() == 1L ? "true" : "false");
                propertyValue = nonPersonalized;
                propertyName = "_npa";
            } else if (value != null) {
                propertyName = name;
                propertyValue = value;
            } else {
                this.analyticsCore.getPreferences().nonPersonalizedAds.set("unset");
                propertyValue = value;
                propertyName = "_npa";
            }
        } else {
            propertyName = name;
            propertyValue = value;
        }
        // The preference updates above happen before this check, so the ads choice is saved even
        // while collection is off.
        if (!this.analyticsCore.isCollectionEnabled()) {
            this.analyticsCore.getLogger().getVerboseLogger().log("User property not set since app measurement is disabled");
            return;
        }
        // Uploads not allowed: returns silently, with no log, unlike the collection check above.
        if (!this.analyticsCore.isUploadAllowed()) {
            return;
        }
        UserAttributeParcel userAttributeParcel = new UserAttributeParcel(propertyName, timestamp, propertyValue, origin);
        this.analyticsCore.getUserProperties().setUserProperty(userAttributeParcel);
    }

    /**
     * Blocks the caller on the scheduler until ResultWaitTask fills the reference, with 15000 as
     * the wait limit, and casts whatever waitForResult returns to String.
     */
    public final String getStringTestFlagValue() {
        AtomicReference atomicReference = new AtomicReference();
        return (String) this.analyticsCore.getScheduler().waitForResult(atomicReference, 15000L, "String test flag value", new ResultWaitTask(this, atomicReference));
    }

    public final void dispatchEvent(String origin, String name, long timestamp, Bundle params, boolean allowInterceptor, boolean processParams, boolean skipNameCheck, String appId) {
        // Copy nested bundles so later changes by the caller do not reach the queued event
        Bundle paramsCopy = new Bundle(params);
        // The top-level bundle copy is shallow, so this loop replaces nested Bundle values,
        // whether held directly, in Parcelable arrays or in Lists, with their own copies.
        for (String key : paramsCopy.keySet()) {
            Object value = paramsCopy.get(key);
            if (value instanceof Bundle) {
                paramsCopy.putBundle(key, new Bundle((Bundle) value));
                continue;
            }
            // The array object is still the one held in the caller's bundle; only its Bundle slots
            // are swapped for copies, in place.
            if (value instanceof Parcelable[]) {
                Parcelable[] parcelables = (Parcelable[]) value;
                for (int i = 0; i < parcelables.length; i++) {
                    Parcelable parcelable = parcelables[i];
                    if (parcelable instanceof Bundle) {
                        parcelables[i] = new Bundle((Bundle) parcelable);
                    }
                }
                continue;
            }
            // As with arrays, the List itself is shared and its Bundle elements are replaced
            // through list.set.
            if (value instanceof List) {
                List list = (List) value;
                for (int i = 0; i < list.size(); i++) {
                    Object element = list.get(i);
                    if (element instanceof Bundle) {
                        list.set(i, new Bundle((Bundle) element));
                    }
                }
            }
        }
        // Every flag is carried unchanged into EventLogTask, which runs on the worker.
        this.analyticsCore.getScheduler().postOnWorker(new EventLogTask(this, origin, name, timestamp, paramsCopy, allowInterceptor, processParams, skipNameCheck, appId));
    }

    /**
     * Invalid consent values are only logged; the bundle is still passed to fromBundle, which
     * decides what is kept.
     */
    public final void setConsentFromBundle(Bundle bundle, int source, long timestamp) {
        checkInitialized();
        String invalidValue = ConsentSettings.getInvalidValue(bundle);
        if (invalidValue != null) {
            this.analyticsCore.getLogger().getWarnLogger().log("Ignoring invalid consent setting", invalidValue);
            this.analyticsCore.getLogger().getWarnLogger().log("Valid consent values are 'granted', 'denied'");
        }
        setConsent(ConsentSettings.fromBundle(bundle, source), timestamp);
    }

    /**
     * Same wait pattern as getStringTestFlagValue, with DoubleResultTask and a Double result.
     */
    public final Double getDoubleTestFlagValue() {
        AtomicReference atomicReference = new AtomicReference();
        return (Double) this.analyticsCore.getScheduler().waitForResult(atomicReference, 15000L, "double test flag value", new DoubleResultTask(this, atomicReference));
    }

    /**
     * Worker-only wrapper that stamps the current clock time; initializeMeasurement uses it to log
     * "_ou".
     */
    @WorkerThread
    public final void logAppEvent(String origin, String name, Bundle params) {
        checkWorkerThread();
        logInternalEvent(origin, name, this.analyticsCore.getClock().currentTimeMillis(), params);
    }

    /**
     * Works on a copy, so the caller's bundle is never changed. Any "app_id" is removed with a
     * warning. Name, origin and value are checked, the value is validated and normalized, and the
     * timeouts are range-checked. Only a property that passes every step is posted to the worker.
     */
    public final void validateAndSetConditionalUserProperty(Bundle bundle, long creationTimestamp) {
        Preconditions.checkNotNull(bundle);
        Bundle property = new Bundle(bundle);
        if (!TextUtils.isEmpty(property.getString("app_id"))) {
            this.analyticsCore.getLogger().getWarnLogger().log("Package name should be null when calling setConditionalUserProperty");
        }
        property.remove("app_id");
        Preconditions.checkNotNull(property);
        BundleValues.getValue(property, "app_id", String.class, null);
        BundleValues.getValue(property, "origin", String.class, null);
        BundleValues.getValue(property, "name", String.class, null);
        BundleValues.getValue(property, "value", Object.class, null);
        BundleValues.getValue(property, "trigger_event_name", String.class, null);
        BundleValues.getValue(property, "trigger_timeout", Long.class, 0L);
        BundleValues.getValue(property, "timed_out_event_name", String.class, null);
        BundleValues.getValue(property, "timed_out_event_params", Bundle.class, null);
        BundleValues.getValue(property, "triggered_event_name", String.class, null);
        BundleValues.getValue(property, "triggered_event_params", Bundle.class, null);
        BundleValues.getValue(property, "time_to_live", Long.class, 0L);
        BundleValues.getValue(property, "expired_event_name", String.class, null);
        BundleValues.getValue(property, "expired_event_params", Bundle.class, null);
        // An empty name or origin, or a null value, fails these Preconditions checks before the
        // creation timestamp is added.
        Preconditions.checkNonEmptyString(property.getString("name"));
        Preconditions.checkNonEmptyString(property.getString("origin"));
        Preconditions.checkNotNull(property.get("value"));
        property.putLong("creation_timestamp", creationTimestamp);
        String name = property.getString("name");
        Object value = property.get("value");
        // Each failure below logs with the formatted name and returns, so nothing is scheduled for
        // an invalid property.
        if (this.analyticsCore.getUtils().validateUserPropertyName(name) != 0) {
            this.analyticsCore.getLogger().getErrorLogger().log("Invalid conditional user property name", this.analyticsCore.getDataBridge().formatUserPropertyName(name));
            return;
        }
        if (this.analyticsCore.getUtils().validateConditionalValue(name, value) != 0) {
            this.analyticsCore.getLogger().getErrorLogger().log("Invalid conditional user property value", this.analyticsCore.getDataBridge().formatUserPropertyName(name), value);
            return;
        }
        Object normalizedValue = this.analyticsCore.getUtils().normalizeConditionalValue(name, value);
        if (normalizedValue == null) {
            this.analyticsCore.getLogger().getErrorLogger().log("Unable to normalize conditional user property value", this.analyticsCore.getDataBridge().formatUserPropertyName(name), value);
            return;
        }
        // The normalized value replaces the original in the copied bundle, so the worker task
        // receives only normalized data.
        BundleValues.putValue(property, normalizedValue);
        // A missing "trigger_timeout" reads as 0 here. The range 1 to 15552000000 is enforced only
        // when a trigger event name is present, so a triggered property with no timeout is
        // rejected, while an untriggered one ignores it.
        long triggerTimeout = property.getLong("trigger_timeout");
        if (!TextUtils.isEmpty(property.getString("trigger_event_name"))) {
            this.analyticsCore.getSettingsHelper();
            // 15552000000 ms is 180 days
            if (triggerTimeout > 15552000000L || triggerTimeout < 1L) {
                this.analyticsCore.getLogger().getErrorLogger().log("Invalid conditional user property timeout", this.analyticsCore.getDataBridge().formatUserPropertyName(name), triggerTimeout);
                return;
            }
        }
        // The time-to-live check always applies: a missing value reads as 0 and is rejected,
        // 86400000 passes, and 15552000001 fails.
        long timeToLive = property.getLong("time_to_live");
        this.analyticsCore.getSettingsHelper();
        if (timeToLive > 15552000000L || timeToLive < 1L) {
            this.analyticsCore.getLogger().getErrorLogger().log("Invalid conditional user property time to live", this.analyticsCore.getDataBridge().formatUserPropertyName(name), timeToLive);
            return;
        }
        this.analyticsCore.getScheduler().postOnWorker(new ConditionalPropertyTask(this, property));
    }

    /**
     * Returns the fixed count 25 once the origin passes the non-empty check; the setting helper is
     * fetched but its value is not read.
     */
    public final int getMaxConditionalPropertyCount(String origin) {
        Preconditions.checkNonEmptyString(origin);
        this.analyticsCore.getSettingsHelper();
        return 25;
    }

    /**
     * Worker-side event pipeline: the collection and safelist checks, Tag Manager start, campaign
     * click ID, default params, name validation, session tagging and the interceptor hand-off come
     * first. Then, when uploads are allowed, it builds params, adds engagement time and rollouts,
     * handles session expiry, normalizes bundle values, logs, notifies listeners and resets the
     * engagement timer.
     */
    @WorkerThread
    public final void logEventImpl(String origin, String name, long timestamp, Bundle params, boolean allowInterceptor, boolean processParams, boolean skipNameCheck, String appId) {
        Preconditions.checkNonEmptyString(origin);
        Preconditions.checkNotNull(params);
        checkWorkerThread();
        checkInitialized();
        if (!this.analyticsCore.isCollectionEnabled()) {
            this.analyticsCore.getLogger().getDebugLogger().log("Event not sent since app measurement is disabled");
            return;
        }
        // A null safelist means every event may pass; a non-null one drops any name it does not
        // contain.
        List safelist = this.analyticsCore.getAppIdentity().getSafelist();
        if (safelist != null && !safelist.contains(name)) {
            this.analyticsCore.getLogger().getDebugLogger().log("Dropping non-safelisted event. event name, origin", name, origin);
            return;
        }
        // Initialize Tag Manager once, if it is on the classpath
        if (!this.tagManagerInitialized) {
            this.tagManagerInitialized = true;
            try {
                Class tagManagerClass;
                // Outside the main process the class is loaded through the app context's class
                // loader with initialization; in the main process the default Class.forName lookup
                // is used.
                if (!this.analyticsCore.getSettingsHelper().isMainProcess()) {
                    tagManagerClass = Class.forName("com.google.android.gms.tagmanager.TagManagerService", true, this.analyticsCore.getContext().getClassLoader());
                } else {
                    tagManagerClass = Class.forName("com.google.android.gms.tagmanager.TagManagerService");
                }
                // Calls the static initialize(Context) with a null receiver, since the method is
                // static.
                tagManagerClass.getDeclaredMethod("initialize", new Class[]{Context.class}).invoke(null, new Object[]{this.analyticsCore.getContext()});
            } catch (ClassNotFoundException e) {
                this.analyticsCore.getLogger().getInfoLogger().log("Tag Manager is not found and thus will not be used");
            } catch (Exception e) {
                this.analyticsCore.getLogger().getWarnLogger().log("Failed to invoke Tag Manager's initialize() method", e);
            }
        }
        // A "_cmp" event that carries "gclid" also writes the "_lgclid" user property first,
        // stamped with the clock time and not the event timestamp.
        if ("_cmp".equals(name) && params.containsKey("gclid")) {
            this.analyticsCore.getThreadChecker();
            setUserPropertyRaw("auto", "_lgclid", params.getString("gclid"), this.analyticsCore.getClock().currentTimeMillis());
        }
        this.analyticsCore.getThreadChecker();
        // Saved default parameters are merged only when allowInterceptor is set and the name is
        // eligible for defaults.
        if (allowInterceptor && EventNameValidator.isDefaultParamEligible(name)) {
            this.analyticsCore.getUtils().putParamsFromPreferences(params, this.analyticsCore.getPreferences().defaultEventParameters.get());
        }
        // Public-name check, skipped for "_iap". errorCode stays 2 when the type check fails,
        // becomes 13 when the name is not in the safe names or prefixes, and becomes 0 only when
        // the length check with limit 40 also passes.
        if (!skipNameCheck) {
            this.analyticsCore.getThreadChecker();
            if (!"_iap".equals(name)) {
                EventNameValidator validator = this.analyticsCore.getUtils();
                int errorCode = 2;
                if (validator.isValidType("event", name)) {
                    if (!validator.isAllowed("event", EventNameMapper.SAFE_EVENT_NAMES, EventNameMapper.SAFE_EVENT_PREFIXES, name)) {
                        errorCode = 13;
                    } else {
                        validator.analyticsCore.getSettingsHelper();
                        if (validator.isWithinLength("event", 40, name)) {
                            errorCode = 0;
                        }
                    }
                }
                // On failure the event is dropped, and the name, cut by truncate(name, 40, true),
                // is reported under "_ev" with the name's full length (0 for null).
                if (errorCode != 0) {
                    this.analyticsCore.getLogger().getErrorLogger().log("Invalid public event name. Event will not be logged (FE)", this.analyticsCore.getDataBridge().formatEventName(name));
                    EventNameValidator truncator = this.analyticsCore.getUtils();
                    this.analyticsCore.getSettingsHelper();
                    String truncatedName = truncator.truncate(name, 40, true);
                    int nameLength = name != null ? name.length() : 0;
                    this.analyticsCore.getUtils().reportError(this.interceptorAdapter, null, errorCode, "_ev", truncatedName, nameLength);
                    return;
                }
            }
        }
        this.analyticsCore.getThreadChecker();
        // The current session is marked active only when the caller did not supply "_sc";
        // applySession then writes session data into params.
        ConditionalProperty currentScreen = this.analyticsCore.getSessionManager().getCurrentSession(false);
        if (currentScreen != null && !params.containsKey("_sc")) {
            currentScreen.active = true;
        }
        EventNameValidator.applySession(currentScreen, params, allowInterceptor && !skipNameCheck);
        boolean fromAm = "am".equals(origin);
        boolean isReservedEventName = EventNameValidator.isReservedEventName(name);
        // With an interceptor set, allowInterceptor true and a name that is not reserved, the
        // event goes to the interceptor and processing stops. "am" events skip the hand-off and
        // continue with fromAm true, which later suppresses listener callbacks.
        if (allowInterceptor && this.eventInterceptor != null && !isReservedEventName) {
            if (!fromAm) {
                this.analyticsCore.getLogger().getDebugLogger().log("Passing event to registered event handler (FE)", this.analyticsCore.getDataBridge().formatEventName(name), this.analyticsCore.getDataBridge().formatBundle(params));
                Preconditions.checkNotNull(this.eventInterceptor);
                this.eventInterceptor.onEvent(origin, name, params, timestamp);
                return;
            }
            fromAm = true;
        }
        // Everything from here on, including listener callbacks, runs only when uploads are
        // allowed.
        if (this.analyticsCore.isUploadAllowed()) {
            // Second validation with validateEventName; unlike the public check, the error report
            // carries appId.
            int nameError = this.analyticsCore.getUtils().validateEventName(name);
            if (nameError != 0) {
                this.analyticsCore.getLogger().getErrorLogger().log("Invalid event name. Event will not be logged (FE)", this.analyticsCore.getDataBridge().formatEventName(name));
                EventNameValidator truncator = this.analyticsCore.getUtils();
                this.analyticsCore.getSettingsHelper();
                String truncatedName = truncator.truncate(name, 40, true);
                int nameLength = name != null ? name.length() : 0;
                this.analyticsCore.getUtils().reportError(this.interceptorAdapter, appId, nameError, "_ev", truncatedName, nameLength);
                return;
            }
            // These keys are passed to buildEventParams as reserved when it builds the final
            // params.
            List reservedKeys = Arrays.asList(new String[]{"_o", "_sn", "_sc", "_si"});
            Bundle eventParams = this.analyticsCore.getUtils().buildEventParams(appId, name, params, reservedKeys, skipNameCheck);
            Preconditions.checkNotNull(eventParams);
            this.analyticsCore.getThreadChecker();
            // For "_ae" in an active session, the time since tracker.lastElapsed is added as
            // engagement time. Example: lastElapsed 10000 and now 25000 adds 15000. lastElapsed
            // always moves to now, and a zero or negative gap adds nothing.
            if (this.analyticsCore.getSessionManager().getCurrentSession(false) != null && "_ae".equals(name)) {
                DelayedTaskHelper tracker = this.analyticsCore.getEventManager().delayedTaskHelper;
                long elapsedRealtime = tracker.lifecycleTracker.analyticsCore.getClock().elapsedRealtime();
                long engagementTime = elapsedRealtime - tracker.lastElapsed;
                tracker.lastElapsed = elapsedRealtime;
                if (engagementTime > 0L) {
                    this.analyticsCore.getUtils().addEngagementTime(eventParams, engagementTime);
                }
            }
            zzos.zzc();
            if (this.analyticsCore.getSettingsHelper().getBooleanFlag(null, Constants.ROLLOUT_SESSION_FLAG)) {
                // A "_ssr" event from any origin but "auto" has its "_ffr" value trimmed, or
                // turned to null if blank. It is dropped when it repeats the saved rollouts, and
                // otherwise becomes the saved value. "_ae" events carry the saved rollouts as
                // "_ffr".
                if (!"auto".equals(origin) && "_ssr".equals(name)) {
                    AppMeasurementBaseComponent component = this.analyticsCore.getUtils();
                    String rollouts = eventParams.getString("_ffr");
                    if (StringUtils.isNullOrBlank(rollouts)) {
                        rollouts = null;
                    } else if (rollouts != null) {
                        rollouts = rollouts.trim();
                    }
                    if (RolloutDeduplicator.isDuplicate(rollouts, component.analyticsCore.getPreferences().firebaseFeatureRollouts.get())) {
                        component.analyticsCore.getLogger().getDebugLogger().log("Not logging duplicate session_start_with_rollout event");
                        return;
                    }
                    component.analyticsCore.getPreferences().firebaseFeatureRollouts.set(rollouts);
                } else if ("_ae".equals(name)) {
                    String rollouts = this.analyticsCore.getUtils().analyticsCore.getPreferences().firebaseFeatureRollouts.get();
                    if (!TextUtils.isEmpty(rollouts)) {
                        eventParams.putString("_ffr", rollouts);
                    }
                }
            }
            // The list holds exactly one bundle, so the loop below logs it under the original
            // name; "_ep" would apply only to later entries.
            List events = new ArrayList();
            events.add(eventParams);
            // With the session-source flag on, the lifecycle tracker's resumed state is used; with
            // it off, the saved app-backgrounded flag is used.
            boolean sessionActive = this.analyticsCore.getSettingsHelper().getBooleanFlag(null, Constants.SESSION_SOURCE_FLAG)
                    ? this.analyticsCore.getEventManager().isResumed()
                    : this.analyticsCore.getPreferences().appBackgrounded.get();
            // The session counts as expired only if a pause time was ever saved (above 0), the
            // timeout has passed for this event's timestamp and sessionActive is true. Session ID,
            // number and engagement are then cleared before the event is logged.
            if (this.analyticsCore.getPreferences().lastPauseTime.get() > 0L && this.analyticsCore.getPreferences().isSessionTimedOut(timestamp) && sessionActive) {
                this.analyticsCore.getLogger().getVerboseLogger().log("Current session is expired, remove the session number, ID, and engagement time");
                setUserPropertyRaw("auto", "_sid", null, this.analyticsCore.getClock().currentTimeMillis());
                setUserPropertyRaw("auto", "_sno", null, this.analyticsCore.getClock().currentTimeMillis());
                setUserPropertyRaw("auto", "_se", null, this.analyticsCore.getClock().currentTimeMillis());
                this.analyticsCore.getPreferences().sessionId.set(0L);
            }
            // Only the exact value 1 for "extend_session" starts or extends the session timer, at
            // the event timestamp.
            if (eventParams.getLong("extend_session", 0L) == 1L) {
                this.analyticsCore.getLogger().getVerboseLogger().log("EXTEND_SESSION param attached: initiate a new session or extend the current active session");
                this.analyticsCore.getEventManager().sessionTimer.start(timestamp, true);
            }
            // Keys are sorted, so values are rewritten in a fixed order. Any Bundle, Parcelable
            // array or ArrayList value is stored back as a Bundle[] through putParcelableArray;
            // other values are left as they are.
            List keys = new ArrayList(eventParams.keySet());
            Collections.sort(keys);
            int size = keys.size();
            for (int i = 0; i < size; i++) {
                String key = (String) keys.get(i);
                if (key != null) {
                    this.analyticsCore.getUtils();
                    Object value = eventParams.get(key);
                    Bundle[] bundles;
                    if (value instanceof Bundle) {
                        bundles = new Bundle[]{(Bundle) value};
                    } else if (value instanceof Parcelable[]) {
                        Parcelable[] parcelables = (Parcelable[]) value;
                        bundles = Arrays.copyOf(parcelables, parcelables.length, Bundle[].class);
                    } else if (value instanceof ArrayList) {
                        ArrayList bundleList = (ArrayList) value;
                        bundles = (Bundle[]) bundleList.toArray(new Bundle[bundleList.size()]);
                    } else {
                        bundles = null;
                    }
                    if (bundles != null) {
                        eventParams.putParcelableArray(key, bundles);
                    }
                }
            }
            for (int i = 0; i < events.size(); i++) {
                Bundle event = (Bundle) events.get(i);
                String loggedName = i != 0 ? "_ep" : name;
                event.putString("_o", origin);
                // addDefaultParams may return a different bundle, so event is reassigned before it
                // is wrapped into EventInfo.
                if (processParams) {
                    event = this.analyticsCore.getUtils().addDefaultParams(event);
                }
                EventInfo eventInfo = new EventInfo(loggedName, new EventParams(event), origin, timestamp);
                this.analyticsCore.getUserProperties().logEvent(eventInfo, appId);
                // Each listener gets its own copy of the event, so one listener's changes cannot
                // reach another or the logged bundle. The copy-on-write set lets listeners be
                // added or removed during this loop without failing the iteration.
                if (!fromAm) {
                    for (EventCallback eventCallback : (Set<EventCallback>) this.eventListeners) {
                        eventCallback.onEventReceived(origin, name, new Bundle(event), timestamp);
                    }
                }
            }
            this.analyticsCore.getThreadChecker();
            // After logging "_ae", the delayed-task timer restarts at the current elapsed
            // realtime, which matches the lastElapsed update above.
            if (this.analyticsCore.getSessionManager().getCurrentSession(false) != null && "_ae".equals(name)) {
                ActivityLifecycleTracker eventManager = this.analyticsCore.getEventManager();
                long elapsedRealtime = this.analyticsCore.getClock().elapsedRealtime();
                eventManager.delayedTaskHelper.resetTimer(true, true, elapsedRealtime);
            }
        }
    }

    /**
     * A null origin becomes "app" and null params become an empty bundle. "screen_view" goes to
     * the session manager instead of the event pipeline.
     */
    public final void queueLogEvent(String origin, String name, Bundle params, boolean skipNameCheck, boolean allowInterceptor, long timestamp) {
        String eventOrigin = origin == null ? "app" : origin;
        Bundle eventParams = params == null ? new Bundle() : params;
        if ("screen_view".equals(name) || (name != null && name.equals("screen_view"))) {
            this.analyticsCore.getSessionManager().logScreenView(eventParams, timestamp);
            return;
        }
        // processParams is true unless the interceptor will take the event. Example:
        // allowInterceptor true, an interceptor set and a non-reserved name give false, so default
        // params are not added before the hand-off.
        dispatchEvent(eventOrigin, name, timestamp, eventParams, allowInterceptor, !allowInterceptor || this.eventInterceptor == null || EventNameValidator.isReservedEventName(name), skipNameCheck, null);
    }

    /**
     * Records value as the internal "_ldl" property with origin "auto" and the current clock time,
     * through the checked path.
     */
    public final void setDeepLinkUserProperty(String origin, String name, Object value, boolean internal) {
        setUserPropertyChecked("auto", "_ldl", value, true, this.analyticsCore.getClock().currentTimeMillis());
    }

    /**
     * Returns null when the session manager has no current screen.
     */
    public final String getScreenName() {
        ConditionalProperty currentScreen = this.analyticsCore.getSessionManager().getCurrentScreen();
        if (currentScreen != null) {
            return currentScreen.name;
        }
        return null;
    }

    /**
     * The name is cleared at once on the calling thread, while the session reset runs later on the
     * worker with the given timestamp.
     */
    public final void clearCurrentScreen(long timestamp) {
        this.currentScreenName.set(null);
        this.analyticsCore.getScheduler().postOnWorker(new ResetSessionTask(this, timestamp));
    }

    /**
     * Unregisters only when the application context really is an Application and callbacks were
     * set; otherwise it does nothing.
     */
    public final void unregisterActivityCallbacks() {
        LifecycleCallbacks callbacks;
        if ((this.analyticsCore.getContext().getApplicationContext() instanceof Application) && (callbacks = this.lifecycleCallbacks) != null) {
            ((Application) this.analyticsCore.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Removing a listener that was never registered only logs a warning.
     */
    public final void removeEventListener(EventCallback eventCallback) {
        checkInitialized();
        Preconditions.checkNotNull(eventCallback);
        if (!this.eventListeners.remove(eventCallback)) {
            this.analyticsCore.getLogger().getWarnLogger().log("OnEventListener had not been registered");
        }
    }

    /**
     * Blocking query that refuses the worker thread and the main thread, returning an empty list
     * for both. It waits with 5000 as the limit, treats a null result as a timeout and otherwise
     * returns the copy made by copyList.
     */
    public final ArrayList getConditionalUserProperties(String origin, String name) {
        if (this.analyticsCore.getScheduler().isOnWorkerThread()) {
            this.analyticsCore.getLogger().getErrorLogger().log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        }
        this.analyticsCore.getThreadChecker();
        if (MainThreadChecker.isMainThread()) {
            this.analyticsCore.getLogger().getErrorLogger().log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        }
        AtomicReference atomicReference = new AtomicReference();
        this.analyticsCore.getScheduler().waitForResult(atomicReference, 5000L, "get conditional user properties", new UserPropertiesQueryTask(this, atomicReference, null, origin, name));
        List properties = (List) atomicReference.get();
        if (properties == null) {
            this.analyticsCore.getLogger().getErrorLogger().log("Timed out waiting for get conditional user properties", null);
            return new ArrayList();
        }
        return EventNameValidator.copyList(properties);
    }

    /**
     * The value and timestamp are passed to UserPropertyTask in the opposite order from this
     * method's parameters.
     */
    public final void queueUserProperty(String origin, String name, long timestamp, Object value) {
        this.analyticsCore.getScheduler().postOnWorker(new UserPropertyTask(this, origin, name, value, timestamp));
    }

    /**
     * Allows at most one interceptor. Setting null clears it, and setting the same instance again
     * is allowed. Setting a different non-null interceptor while one exists fails the state check.
     */
    @WorkerThread
    public final void setEventInterceptor(EventListener2 interceptor) {
        checkWorkerThread();
        checkInitialized();
        if (!(interceptor == null || interceptor == this.eventInterceptor)) {
            Preconditions.checkStateMessage(this.eventInterceptor == null, "EventInterceptor already set.");
        }
        this.eventInterceptor = interceptor;
    }

    public final Integer getIntegerTestFlagValue() {
        AtomicReference atomicReference = new AtomicReference();
        return (Integer) this.analyticsCore.getScheduler().waitForResult(atomicReference, 15000L, "int test flag value", new ReferenceFetchTask(this, atomicReference));
    }

    /**
     * Worker-side internal logging: the name check is skipped, and params are processed only when
     * no interceptor would take the event.
     */
    @WorkerThread
    public final void logInternalEvent(String origin, String name, long timestamp, Bundle params) {
        checkWorkerThread();
        logEventImpl(origin, name, timestamp, params, true, this.eventInterceptor == null || EventNameValidator.isReservedEventName(name), true, null);
    }

    /**
     * Same thread guards and 5000 wait limit as getConditionalUserProperties. Properties with a
     * null value are left out, and when two share a name, the later one in the list wins in the
     * map.
     */
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        if (this.analyticsCore.getScheduler().isOnWorkerThread()) {
            this.analyticsCore.getLogger().getErrorLogger().log("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        }
        this.analyticsCore.getThreadChecker();
        if (MainThreadChecker.isMainThread()) {
            this.analyticsCore.getLogger().getErrorLogger().log("Cannot get user properties from main thread");
            return Collections.emptyMap();
        }
        AtomicReference atomicReference = new AtomicReference();
        this.analyticsCore.getScheduler().waitForResult(atomicReference, 5000L, "get user properties", new UserPropertiesTask(this, atomicReference, null, origin, name, includeInternal));
        List<UserAttributeParcel> list = (List) atomicReference.get();
        if (list == null) {
            this.analyticsCore.getLogger().getErrorLogger().log("Timed out waiting for handle get user properties, includeInternal", includeInternal);
            return Collections.emptyMap();
        }
        ArrayMap arrayMap = new ArrayMap(list.size());
        for (UserAttributeParcel userAttributeParcel : list) {
            Object value = userAttributeParcel.getValue();
            if (value != null) {
                arrayMap.put(userAttributeParcel.name, value);
            }
        }
        return arrayMap;
    }

    public final void setCurrentScreenName(String screenName) {
        this.currentScreenName.set(screenName);
    }

    /**
     * Always updates the runtime preference. With persist, a non-null value is saved as
     * "measurement_enabled_from_api", and null removes that key.
     */
    @WorkerThread
    public final void setMeasurementEnabled(Boolean enabled, boolean persist) {
        checkWorkerThread();
        checkInitialized();
        this.analyticsCore.getLogger().getDebugLogger().log("Setting app measurement enabled (FE)", enabled);
        this.analyticsCore.getPreferences().setMeasurementEnabled(enabled);
        if (persist) {
            AnalyticsPreferences preferences = this.analyticsCore.getPreferences();
            preferences.checkWorkerThread();
            SharedPreferences.Editor edit = preferences.getPreferences().edit();
            if (enabled != null) {
                edit.putBoolean("measurement_enabled_from_api", enabled.booleanValue());
            } else {
                edit.remove("measurement_enabled_from_api");
            }
            edit.apply();
        }
        // Records the launch when the core is enabled or when enabled is explicitly false.
        // Example: enabled null while the core is disabled skips it, while false always calls it.
        if (this.analyticsCore.isEnabled() || !(enabled == null || enabled.booleanValue())) {
            recordAppLaunch();
        }
    }

    /**
     * A null bundle clears every default. Otherwise entries are merged into the saved defaults:
     * null removes a key, String, Long and Double values are checked against the limit 100 and
     * stored, and reserved names or other types are only warned about.
     */
    public final void setDefaultEventParameters(Bundle bundle) {
        if (bundle == null) {
            this.analyticsCore.getPreferences().defaultEventParameters.set(new Bundle());
            return;
        }
        Bundle defaults = this.analyticsCore.getPreferences().defaultEventParameters.get();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                if (EventNameValidator.isReservedEventName(key)) {
                    this.analyticsCore.getLogger().getWarnLogger().log("Invalid default event parameter name. Name", key);
                } else if (value == null) {
                    defaults.remove(key);
                } else {
                    EventNameValidator validator = this.analyticsCore.getUtils();
                    this.analyticsCore.getSettingsHelper();
                    if (validator.isWithinLimits("param", key, 100, value)) {
                        this.analyticsCore.getUtils().putValue(defaults, key, value);
                    }
                }
            } else {
                // Other value types are never stored; reportError with code 27 fires only when
                // isInvalidParamType says so, while the warning is always logged.
                if (this.analyticsCore.getUtils().isInvalidParamType(value)) {
                    this.analyticsCore.getUtils().reportError(this.interceptorAdapter, null, 27, null, null, 0);
                }
                this.analyticsCore.getLogger().getWarnLogger().log("Invalid default event parameter type. Name, value", key, value);
            }
        }
        this.analyticsCore.getUtils();
        int maxParameters = this.analyticsCore.getSettingsHelper().getDefaultSmallLimit();
        // Over the limit, keys are kept in sorted order and the rest removed. Example: a limit of
        // 3 with keys a, b, c, d keeps a, b, c, drops d and reports code 26.
        if (defaults.size() > maxParameters) {
            int count = 0;
            for (String key : new TreeSet<>(defaults.keySet())) {
                count++;
                if (count > maxParameters) {
                    defaults.remove(key);
                }
            }
            this.analyticsCore.getUtils().reportError(this.interceptorAdapter, null, 26, null, null, 0);
            this.analyticsCore.getLogger().getWarnLogger().log("Too many default event parameters set. Discarding beyond event parameter limit");
        }
        // The trimmed defaults are saved and then sent on, so both hold the same set.
        this.analyticsCore.getPreferences().defaultEventParameters.set(defaults);
        this.analyticsCore.getUserProperties().sendBundle(defaults);
    }

    /**
     * Only posts SetDataCollectionTask; the change happens later on the worker.
     */
    public final void setDataCollectionEnabled(Boolean enabled) {
        checkInitialized();
        this.analyticsCore.getScheduler().postOnWorker(new SetDataCollectionTask(this, enabled));
    }

    /**
     * Same wait pattern as getStringTestFlagValue, with LongResultTask and a Long result.
     */
    public final Long getLongTestFlagValue() {
        AtomicReference atomicReference = new AtomicReference();
        return (Long) this.analyticsCore.getScheduler().waitForResult(atomicReference, 15000L, "long test flag value", new LongResultTask(this, atomicReference));
    }

    /**
     * Internal names go through validateUserPropertyName. Public names get code 6 for a bad type,
     * 15 when not in SafeUserProperties.NAMES, and 6 when over 24 characters. Any error reports
     * the name cut to 24 and returns.
     */
    public final void setUserPropertyChecked(String origin, String name, Object value, boolean internal, long timestamp) {
        int errorCode;
        if (internal) {
            errorCode = this.analyticsCore.getUtils().validateUserPropertyName(name);
        } else {
            EventNameValidator validator = this.analyticsCore.getUtils();
            if (!validator.isValidType("user property", name)) {
                errorCode = 6;
            } else if (!validator.isAllowed("user property", SafeUserProperties.NAMES, null, name)) {
                errorCode = 15;
            } else {
                validator.analyticsCore.getSettingsHelper();
                errorCode = !validator.isWithinLength("user property", 24, name) ? 6 : 0;
            }
        }
        if (errorCode != 0) {
            EventNameValidator truncator = this.analyticsCore.getUtils();
            this.analyticsCore.getSettingsHelper();
            String truncatedName = truncator.truncate(name, 24, true);
            int nameLength = name != null ? name.length() : 0;
            this.analyticsCore.getUtils().reportError(this.interceptorAdapter, null, errorCode, "_ev", truncatedName, nameLength);
            return;
        }
        String propertyOrigin = origin == null ? "app" : origin;
        // A non-null value is validated and then normalized; a normalization that yields null
        // queues nothing and reports nothing. The length in the error is reported only for text
        // values, and 0 otherwise.
        if (value != null) {
            int valueError = this.analyticsCore.getUtils().validateConditionalValue(name, value);
            if (valueError != 0) {
                EventNameValidator truncator = this.analyticsCore.getUtils();
                this.analyticsCore.getSettingsHelper();
                String truncatedName = truncator.truncate(name, 24, true);
                int valueLength = ((value instanceof String) || (value instanceof CharSequence)) ? value.toString().length() : 0;
                this.analyticsCore.getUtils().reportError(this.interceptorAdapter, null, valueError, "_ev", truncatedName, valueLength);
                return;
            }
            Object normalizedValue = this.analyticsCore.getUtils().normalizeConditionalValue(name, value);
            if (normalizedValue != null) {
                queueUserProperty(propertyOrigin, name, timestamp, normalizedValue);
            }
            return;
        }
        // A null value is queued as is, which clears the property.
        queueUserProperty(propertyOrigin, name, timestamp, null);
    }

    /**
     * The screen ID is the current screen's creation timestamp as a decimal string, or null when
     * there is no screen.
     */
    public final String getScreenId() {
        ConditionalProperty currentScreen = this.analyticsCore.getSessionManager().getCurrentScreen();
        if (currentScreen != null) {
            return Long.toString(currentScreen.creationTimestamp);
        }
        return null;
    }

    /**
     * Worker-side reset. The collection state is read once before any preference changes, and that
     * value drives both the deferred-collection flag and appLaunchPending at the end.
     */
    @WorkerThread
    public final void resetAnalyticsData(long firstOpenTime, boolean clearStoredData) {
        checkWorkerThread();
        checkInitialized();
        this.analyticsCore.getLogger().getDebugLogger().log("Resetting analytics data (FE)");
        ActivityLifecycleTracker eventManager = this.analyticsCore.getEventManager();
        eventManager.checkWorkerThread();
        eventManager.delayedTaskHelper.reset();
        zzqu.zzc();
        if (this.analyticsCore.getSettingsHelper().getBooleanFlag(null, Constants.RESET_DATA_FLAG)) {
            this.analyticsCore.getAppIdentity().refresh();
        }
        boolean collectionEnabled = this.analyticsCore.isCollectionEnabled();
        AnalyticsPreferences preferences = this.analyticsCore.getPreferences();
        preferences.firstOpenTime.set(firstOpenTime);
        if (!TextUtils.isEmpty(preferences.analyticsCore.getPreferences().firebaseFeatureRollouts.get())) {
            preferences.firebaseFeatureRollouts.set(null);
        }
        zzph.zzc();
        AnalyticsConfig settingsHelper = preferences.analyticsCore.getSettingsHelper();
        FlagDefinition appLaunchFlag = Constants.APP_LAUNCH_TRACKING_FLAG;
        if (settingsHelper.getBooleanFlag(null, appLaunchFlag)) {
            preferences.lastPauseTime.set(0L);
        }
        preferences.sessionId.set(0L);
        // The deferred flag is set to the opposite of the captured collection state, unless
        // collection is deactivated in settings.
        if (!preferences.analyticsCore.getSettingsHelper().isCollectionDeactivated()) {
            preferences.setDeferredAnalyticsCollection(!collectionEnabled);
        }
        preferences.deferredAttributionCache.set(null);
        preferences.deferredAttributionCacheTimestamp.set(0L);
        preferences.defaultEventParameters.set(null);
        // Stored data in the user-property component is cleared only when clearStoredData is true;
        // the preference resets above always happen.
        if (clearStoredData) {
            this.analyticsCore.getUserProperties().resetAnalyticsData();
        }
        zzph.zzc();
        if (this.analyticsCore.getSettingsHelper().getBooleanFlag(null, appLaunchFlag)) {
            this.analyticsCore.getEventManager().sessionTimer.reset();
        }
        // When collection was off, this marks a launch as pending, so the next recordAppLaunch
        // with collection on takes the first-launch path.
        this.appLaunchPending = !collectionEnabled;
    }

    public final void setConsent(ConsentSettings settings, long timestamp) {
        checkInitialized();
        int source = settings.getSource();
        // Settings with neither an analytics nor an ad value are dropped, except for source -10.
        if (source != -10 && settings.getAnalyticsValue() == null && settings.getAdValue() == null) {
            this.analyticsCore.getLogger().getWarnLogger().log("Discarding empty consent settings");
            return;
        }
        ConsentSettings previousSettings;
        boolean accepted;
        boolean changed;
        boolean analyticsNewlyGranted;
        synchronized (this.consentLock) {
            previousSettings = this.consentSettings;
            // Under the lock, a source passing the precedence test has its change and its new
            // analytics grant measured against the current settings before merging, and the merged
            // result replaces them.
            if (ConsentSettings.isPrecedenceNotHigher(source, previousSettings.getSource())) {
                changed = settings.changesFrom(this.consentSettings);
                analyticsNewlyGranted = settings.isGranted(ConsentType.ANALYTICS_STORAGE) && !this.consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE);
                settings = settings.mergeWith(this.consentSettings);
                this.consentSettings = settings;
                accepted = true;
            } else {
                accepted = false;
                changed = false;
                analyticsNewlyGranted = false;
            }
        }
        if (!accepted) {
            this.analyticsCore.getLogger().getInfoLogger().log("Ignoring lower-priority consent settings, proposed settings", settings);
            return;
        }
        // The sequence moves forward only for accepted settings, giving each accepted update its
        // own number for the worker tasks.
        long sequence = this.consentSequence.getAndIncrement();
        // A real change clears the screen name and hands SetConsentTask to executeOnWorker.
        // Otherwise sources 30 and -10 use executeOnWorker, and every other source uses
        // postOnWorker.
        if (changed) {
            this.currentScreenName.set(null);
            this.analyticsCore.getScheduler().executeOnWorker(new SetConsentTask(this, settings, timestamp, sequence, analyticsNewlyGranted, previousSettings));
            return;
        }
        ConsentChangeTask task = new ConsentChangeTask(this, settings, sequence, analyticsNewlyGranted, previousSettings);
        if (source != 30 && source != -10) {
            this.analyticsCore.getScheduler().postOnWorker(task);
            return;
        }
        this.analyticsCore.getScheduler().executeOnWorker(task);
    }

    /**
     * Same wait pattern as getStringTestFlagValue, with BooleanResultTask and a Boolean result.
     */
    public final Boolean getBooleanTestFlagValue() {
        AtomicReference atomicReference = new AtomicReference();
        return (Boolean) this.analyticsCore.getScheduler().waitForResult(atomicReference, 15000L, "boolean test flag value", new BooleanResultTask(this, atomicReference));
    }

    public final void logUnsupported(String origin, String name, Bundle params, String appId) {
        AnalyticsCore.unsupportedOnClient();
        throw null;
    }

    /**
     * Static bridge that lets task classes holding a manager reference trigger recordAppLaunch.
     */
    public static void invokeRecordAppLaunch(MeasurementEventManager manager) {
        manager.recordAppLaunch();
    }

    public static void invokeSetMeasurementEnabled(MeasurementEventManager manager, Boolean enabled, boolean persist) {
        manager.setMeasurementEnabled(enabled, true);
    }

}
