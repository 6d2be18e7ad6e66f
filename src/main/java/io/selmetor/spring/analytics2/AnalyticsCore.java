/*
 * Builds and holds one process-wide measurement core that creates, wires and hands out the
 * analytics components. The constructor creates the components that need no worker thread in a
 * fixed order, registers the activity lifecycle listener, and posts an InitTask to the worker
 * thread. The static initialize method, which asserts the worker thread, creates the uploader, app
 * identity, local store and service client, then sets initialized. Getters guard their component
 * with requireCreated, requireInitialized or requireReady, so asking for a component before its
 * stage throws IllegalStateException. performInitialization settles consent and stored app ids,
 * while getCollectionState and isUploadAllowed decide whether data is collected and uploaded.
 */
package io.selmetor.spring.analytics2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzos;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.wrappers.PackageInfoHelper;
import io.selmetor.spring.time.Clock;
import io.selmetor.spring.time.DefaultClock;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsCore implements AppServices {
    /**
     * Written once, under the class lock in getInstance; volatile so the unlocked first check
     * there sees a fully published reference.
     */
    public static volatile AnalyticsCore instance;

    public final String appInstanceId;
    public final String googleAppId;
    public final String appName;
    public final boolean developerMode;
    public final Context context;
    public final Clock clock;
    @VisibleForTesting
    public final long creationTime;
    public final AnalyticsConfig settingsHelper;
    public final AnalyticsPreferences preferences;
    public final AnalyticsLogger logger;
    public final MainThreadChecker settings;
    public final EventNameValidator utils;
    public final AdExposureTracker configHelper;
    public final ParamLogFormatter dataBridge;
    public final ConsentManager sessionManager;
    public final MeasurementEventManager lifecycleTracker;
    public final ActivityLifecycleTracker eventManager;
    public ServiceClient userProperties;
    public final DualThreadExecutor taskExecutor;
    public LocalStore httpManager;
    public final NetworkClient networkClient;
    public AppIdentity appIdentity;
    public AccountTypeChecker uploader;
    /**
     * Counts markComponentInitialized calls; initialize compares it with componentCount and only
     * logs an error on a mismatch.
     */
    public final AtomicInteger initializedComponents;
    public final String platformId;
    public boolean initialized;
    @VisibleForTesting
    public Boolean measurementDeactivatedOverride;
    @VisibleForTesting
    public Boolean measurementEnabledOverride;
    /**
     * Cached result of isUploadAllowed, stored with lastNetworkCheck (elapsedRealtime of the last
     * evaluation, 0 meaning never).
     */
    public Boolean networkAvailable;
    public long lastNetworkCheck;
    public int componentCount;
    /**
     * When false, getCollectionState returns 8 whatever the lower-priority sources say.
     */
    public volatile boolean analyticsEnabled;
    /**
     * Lowest-priority source in getCollectionState; getInstance can replace it on later calls
     * through the record's "dataCollectionDefaultEnabled" key.
     */
    public volatile Boolean dataCollectionDefault;

    public AnalyticsCore(CoreInitParams params) {
        this.initialized = false;
        this.initializedComponents = new AtomicInteger(0);
        Preconditions.checkNotNull(params);
        this.context = params.appContext;
        this.settings = new MainThreadChecker(this.context);
        // Published statically before any other component is created.
        ServiceHolder2.helper = this.settings;
        // appInstanceId holds params.gmpAppId and googleAppId holds params.appVersion; getAppId
        // and getGoogleAppId return them as stored.
        this.appInstanceId = params.gmpAppId;
        this.googleAppId = params.appVersion;
        this.appName = params.packageName;
        this.developerMode = params.dataCollectionEnabled;
        this.dataCollectionDefault = params.dataCollectionDefault;
        this.platformId = params.consentString;
        this.analyticsEnabled = true;
        zzcl record = params.settingsRecord;
        // Only Boolean values are taken; a missing bundle, missing key or other type leaves both
        // overrides null.
        if(record != null) {
            Bundle extras = record.zzg;
            Object value;
            if(extras != null) {
                value = extras.get("measurementEnabled");
                if(value instanceof Boolean) {
                    this.measurementEnabledOverride = (Boolean)value;
                }

                value = record.zzg.get("measurementDeactivated");
                if(value instanceof Boolean) {
                    this.measurementDeactivatedOverride = (Boolean)value;
                }
            }
        }

        zzib.zzd(this.context);
        this.clock = DefaultClock.getInstance();
        Long startTime = params.creationTime;
        long time;
        // An explicit creation time from the caller wins; otherwise the clock's current time is
        // used. This value later seeds firstOpenTime and consent timestamps.
        if(startTime != null) {
            time = startTime.longValue();
        } else {
            time = this.clock.currentTimeMillis();
        }

        this.creationTime = time;
        // Each component is initialized before it is assigned to its field, so through the getters
        // a field is either null or set after its initialize call. dataBridge and configHelper are
        // constructed without an initialize call.
        this.settingsHelper = new AnalyticsConfig(this);
        AnalyticsPreferences preferences = new AnalyticsPreferences(this);
        preferences.onInitialize();
        this.preferences = preferences;
        AnalyticsLogger logger = new AnalyticsLogger(this);
        logger.onInitialize();
        this.logger = logger;
        EventNameValidator utils = new EventNameValidator(this);
        utils.onInitialize();
        this.utils = utils;
        LogFormatterConfig formatterConfig = new LogFormatterConfig(params, this);
        this.dataBridge = new ParamLogFormatter(formatterConfig);
        this.configHelper = new AdExposureTracker(this);
        ConsentManager sessionManager = new ConsentManager(this);
        sessionManager.initialize2();
        this.sessionManager = sessionManager;
        MeasurementEventManager lifecycleTrackerMain = new MeasurementEventManager(this);
        lifecycleTrackerMain.initialize2();
        this.lifecycleTracker = lifecycleTrackerMain;
        ActivityLifecycleTracker actLifecycle = new ActivityLifecycleTracker(this);
        actLifecycle.initialize2();
        this.eventManager = actLifecycle;
        NetworkClient client = new NetworkClient(this);
        client.onInitialize();
        this.networkClient = client;
        DualThreadExecutor executor = new DualThreadExecutor(this);
        executor.onInitialize();
        this.taskExecutor = executor;
        zzcl settingsRecord = params.settingsRecord;
        // True when there is no settings record or its zzb is 0; only then is the lifecycle
        // listener registered.
        boolean isFirstRun = settingsRecord == null || settingsRecord.zzb == 0L;

        if(this.context.getApplicationContext() instanceof Application) {
            // Goes through getActivityTracker, which requires lifecycleTracker to be initialized,
            // as done just above.
            MeasurementEventManager activities = this.getActivityTracker();
            if(activities.appComponent.context.getApplicationContext() instanceof Application) {
                Application app = (Application)activities.appComponent.context.getApplicationContext();
                if(activities.lifecycleCallbacks == null) {
                    activities.lifecycleCallbacks = new ActivityLifecycleListener(activities);
                }

                if(isFirstRun) {
                    // Unregistering first keeps the same listener from being registered twice,
                    // since the platform keeps a list and would call a duplicate entry twice.
                    app.unregisterActivityLifecycleCallbacks(activities.lifecycleCallbacks);
                    app.registerActivityLifecycleCallbacks(activities.lifecycleCallbacks);
                    activities.appComponent.getLogger().getVerboseLogger().log("Registered activity lifecycle callback");
                }
            }
        } else {
            this.getLogger().getWarnLogger().log("Application context is not an Application");
        }

        // The remaining components are created on the worker thread; until that runs, getUploader,
        // getAppIdentity, getHttpManager and getUserProperties throw.
        this.taskExecutor.postOnWorker(new InitTask(this, params));
    }

    /**
     * Checks only for null, not initialization.
     */
    public static final void requireCreated(AppMeasurementBaseComponent component) {
        if(component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Also requires isInitialized, naming the component's class in the message.
     */
    public static final void requireInitialized(InitializableComponent component) {
        if(component == null) {
            throw new IllegalStateException("Component not created");
        }
        if(!component.isInitialized()) {
            throw new IllegalStateException("Component not initialized: " + String.valueOf(component.getClass()));
        }
    }

    public static final void requireReady(AppHelper component) {
        if(component == null) {
            throw new IllegalStateException("Component not created");
        }
        if(!component.isInitialized()) {
            throw new IllegalStateException("Component not initialized: " + String.valueOf(component.getClass()));
        }
    }

    public static AnalyticsCore getInstance(Context context, zzcl record, Long creationTime) {
        // A record missing zze or zzf is rebuilt keeping zza through zzd and zzg, with zze, zzf
        // and the last argument set to null.
        if(record != null && (record.zze == null || record.zzf == null)) {
            record = new zzcl(record.zza, record.zzb, record.zzc, record.zzd, null, null, record.zzg, null);
        }

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: only the first call builds the core. Later calls ignore
        // creationTime and apply only the bundle's "dataCollectionDefaultEnabled" value.
        if(instance == null) {
            synchronized (AnalyticsCore.class) {
                if(instance == null) {
                    CoreInitParams params = new CoreInitParams(context, record, creationTime);
                    instance = new AnalyticsCore(params);
                }
            }
        } else if(record != null) {
            Bundle extras = record.zzg;
            if(extras != null && extras.containsKey("dataCollectionDefaultEnabled")) {
                Preconditions.checkNotNull(instance);
                instance.setDataCollectionDefault(record.zzg.getBoolean("dataCollectionDefaultEnabled"));
            }
        }

        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Always throws.
     */
    public static final void unsupportedOnClient() {
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public final DualThreadExecutor getScheduler() {
        requireReady(this.taskExecutor);
        return this.taskExecutor;
    }

    public final DualThreadExecutor getTaskExecutor() {
        return this.taskExecutor;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    public final EventNameValidator getUtils() {
        requireCreated(this.utils);
        return this.utils;
    }

    public final ServiceClient getUserProperties() {
        requireInitialized(this.userProperties);
        return this.userProperties;
    }

    @WorkerThread
    public final void fetchDeferredDeepLink() {
        // Must run on the worker thread and after the network client is ready.
        this.getScheduler().assertOnWorkerThread();
        requireReady(this.getNetworkClient());
        String appId = this.getAppIdentity().getPackageName();
        Pair adIdInfo = this.getPreferences().getAdvertisingIdInfo(appId);
        // Skips with a debug message when ad-id collection is disabled, or when the ad-id pair's
        // Boolean second element is true or its first element is empty.
        if(!this.settingsHelper.isAdIdCollectionEnabled()) {
            this.getLogger().getDebugLogger().log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
        } else if(!((Boolean)(adIdInfo.second)).booleanValue() && !TextUtils.isEmpty((CharSequence)adIdInfo.first)) {
            NetworkClient client = this.getNetworkClient();
            client.checkInitialized();
            // A missing connectivity service or a SecurityException leaves networkInfo null, which
            // is treated as no network.
            ConnectivityManager connectivity = (ConnectivityManager)client.appComponent.context.getSystemService("connectivity");
            NetworkInfo networkInfo = null;
            if(connectivity != null) {
                try {
                    networkInfo = connectivity.getActiveNetworkInfo();
                } catch (SecurityException ignored) {
                    // Treated as no network.
                }
            }

            if(networkInfo != null && networkInfo.isConnected()) {
                EventNameValidator utils = this.getUtils();
                this.getAppIdentity().appComponent.settingsHelper.getFixedLongValue();
                // The URL carries the stored retrieval attempt count minus one; for example 3
                // stored attempts pass 2. A null URL means no request is sent.
                URL deepLinkUrl = utils.buildDeferredDeepLinkUrl(79000L, appId, (String)adIdInfo.first, this.getPreferences().deepLinkRetrievalAttempts.get() + -1L);
                if(deepLinkUrl != null) {
                    NetworkClient requestClient = this.getNetworkClient();
                    DeepLinkResponseHandler handler = new DeepLinkResponseHandler(this);
                    requestClient.assertOnWorkerThread();
                    requestClient.checkInitialized();
                    Preconditions.checkNotNull(deepLinkUrl);
                    Preconditions.checkNotNull(handler);
                    // The request runs on the scheduler's network side, with
                    // DeepLinkResponseHandler receiving the result.
                    requestClient.appComponent.getScheduler().postToNetwork(new DeepLinkFetchTask(requestClient, appId, deepLinkUrl, null, null, handler));
                }
            } else {
                this.getLogger().getWarnLogger().log("Network is not available for Deferred Deep Link request. Skipping");
            }
        } else {
            this.getLogger().getDebugLogger().log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
        }
    }

    public final void onDeferredLinkResponse(String appId, int status, Throwable error, byte[] body, Map headers) {
        // Only statuses 200, 204 and 304 go on; any other status is logged with its error and
        // dropped.
        if(status != 200 && status != 204) {
            if(status != 304) {
                this.getLogger().getWarnLogger().log("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(status), error);
                return;
            }

            status = 304;
        }

        // A non-null error is treated as failure even for an accepted status.
        if(error == null) {
            // Set before the body is examined, so an empty or unparsable body still marks
            // retrieval complete.
            this.getPreferences().deepLinkRetrievalComplete.set(true);
            if(body != null && body.length != 0) {
                // Decoded with the platform default charset.
                String response = new String(body);

                try {
                    JSONObject json = new JSONObject(response);
                    // Missing keys fall back to an empty string or 0.0 instead of throwing.
                    String deepLink = json.optString("deeplink", "");
                    String gclid = json.optString("gclid", "");
                    double timestamp = json.optDouble("timestamp", 0.0D);
                    if(TextUtils.isEmpty(deepLink)) {
                        this.getLogger().getDebugLogger().log("Deferred Deep Link is empty.");
                    } else {
                        EventNameValidator utils = this.getUtils();
                        if(!TextUtils.isEmpty(deepLink)) {
                            // The link is kept only if some installed activity resolves a VIEW
                            // intent for it; otherwise it is logged and nothing is recorded or
                            // stored.
                            List handlers = utils.appComponent.context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                            if(handlers == null || handlers.isEmpty()) {
                                this.getLogger().getWarnLogger().log("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink);
                                return;
                            }

                            Bundle params = new Bundle();
                            params.putString("gclid", gclid);
                            params.putString("_cis", "ddp");
                            // The "_cmp" event is logged before persisting, so it is recorded even
                            // when the write below fails.
                            this.lifecycleTracker.logAppEvent("auto", "_cmp", params);
                            EventNameValidator persistUtils = this.getUtils();
                            if(!TextUtils.isEmpty(deepLink)) {
                                boolean committed;
                                try {
                                    SharedPreferences deepLinkPrefs = persistUtils.appComponent.context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
                                    SharedPreferences.Editor editor = deepLinkPrefs.edit();
                                    editor.putString("deeplink", deepLink);
                                    // The double timestamp is stored as its raw bits in a long;
                                    // readers must restore it with Double.longBitsToDouble.
                                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                    // commit is synchronous; a RuntimeException is logged and
                                    // returns without broadcasting.
                                    committed = editor.commit();
                                } catch (RuntimeException e) {
                                    persistUtils.appComponent.getLogger().getErrorLogger().log("Failed to persist Deferred Deep Link. exception", e);
                                    return;
                                }

                                // The broadcast goes out only when the write was actually
                                // committed.
                                if(committed) {
                                    Intent broadcast = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                    persistUtils.appComponent.context.sendBroadcast(broadcast);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    this.getLogger().getErrorLogger().log("Failed to parse the Deferred Deep Link response. exception", e);
                }
            } else {
                this.getLogger().getDebugLogger().log("Deferred Deep Link response empty.");
            }
        } else {
            this.getLogger().getWarnLogger().log("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(status), error);
        }
    }

    public final LocalStore getHttpManager() {
        requireInitialized(this.httpManager);
        return this.httpManager;
    }

    public final NetworkClient getNetworkClient() {
        requireReady(this.networkClient);
        return this.networkClient;
    }

    public final AppIdentity getAppIdentity() {
        requireInitialized(this.appIdentity);
        return this.appIdentity;
    }

    public final AnalyticsPreferences getPreferences() {
        requireCreated(this.preferences);
        return this.preferences;
    }

    @Override
    public final AnalyticsLogger getLogger() {
        requireReady(this.logger);
        return this.logger;
    }

    /**
     * Returns null instead of throwing when the logger is missing or not yet initialized.
     */
    public final AnalyticsLogger getLoggerIfReady() {
        AnalyticsLogger current = this.logger;
        if(current != null && current.isInitialized()) {
            return current;
        }
        return null;
    }

    @Override
    public final MainThreadChecker getThreadChecker() {
        return this.settings;
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    /**
     * Same null check as requireCreated, done inline.
     */
    public final AdExposureTracker getConfigHelper() {
        AdExposureTracker tracker;
        if(this.configHelper != null) {
            tracker = this.configHelper;
        } else {
            throw new IllegalStateException("Component not created");
        }

        return tracker;
    }

    public final ParamLogFormatter getDataBridge() {
        return this.dataBridge;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getGoogleAppId() {
        return this.googleAppId;
    }

    public final String getAppId() {
        return this.appInstanceId;
    }

    /**
     * Tests appInstanceId, which holds params.gmpAppId.
     */
    public final boolean isAppInstanceIdEmpty() {
        return TextUtils.isEmpty(this.appInstanceId);
    }

    public final String getPlatformId() {
        return this.platformId;
    }

    public final ActivityLifecycleTracker getEventManager() {
        requireInitialized(this.eventManager);
        return this.eventManager;
    }

    public final MeasurementEventManager getActivityTracker() {
        requireInitialized(this.lifecycleTracker);
        return this.lifecycleTracker;
    }

    public final ConsentManager getSessionManager() {
        requireInitialized(this.sessionManager);
        return this.sessionManager;
    }

    public final AnalyticsConfig getSettingsHelper() {
        return this.settingsHelper;
    }

    public final boolean isDebugMode() {
        return this.developerMode;
    }

    @WorkerThread
    public final void performInitialization(zzcl record) {
        // Must run on the worker thread; isUploadAllowed below throws unless initialize has
        // already set initialized.
        this.getScheduler().assertOnWorkerThread();
        // The stored consent and its source are read first, so a default chosen below can replace
        // them.
        ConsentSettings consent = this.getPreferences().getConsentSettings();
        int source = consent.getSource();
        AnalyticsConfig config = this.settingsHelper;
        AnalyticsCore core = config.appComponent;
        Boolean adStorage = config.getMetadataBoolean("google_analytics_default_allow_ad_storage");
        config = this.settingsHelper;
        core = config.appComponent;
        Boolean analyticsStorage = config.getMetadataBoolean("google_analytics_default_allow_analytics_storage");
        ConsentSettings defaults;
        // Manifest defaults are used only when at least one of the two metadata flags is set and
        // preferences allow source -10.
        if(adStorage == null && analyticsStorage == null || !this.getPreferences().isConsentSourceEnabled(-10)) {
            defaults = null;
            // With a GMP app id and a stored source of 0, 10, 30 or 40, consent is reset to
            // both-null at source -10, timestamped with creationTime.
            if(!TextUtils.isEmpty(this.getAppIdentity().getGmpAppId()) && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                this.getActivityTracker().setConsent(new ConsentSettings(null, null, -10), this.creationTime);
            } else if(TextUtils.isEmpty(this.getAppIdentity().getGmpAppId()) && record != null && record.zzg != null && this.getPreferences().isConsentSourceEnabled(30)) {
                defaults = ConsentSettings.fromBundle(record.zzg, 30);
                if(!defaults.isSet()) {
                    defaults = null;
                }
            }
        } else {
            defaults = new ConsentSettings(adStorage, analyticsStorage, -10);
        }

        // A chosen default is both persisted through setConsent and used for the measurement
        // update below.
        if(defaults != null) {
            this.getActivityTracker().setConsent(defaults, this.creationTime);
            consent = defaults;
        }

        this.getActivityTracker().updateMeasurementFromConsent(consent);
        // First open is persisted only while still 0, so later starts keep the original value.
        if(this.getPreferences().firstOpenTime.get() == 0L) {
            this.getLogger().getVerboseLogger().log("Persisting first open", this.creationTime);
            this.getPreferences().firstOpenTime.set(this.creationTime);
        }

        this.getActivityTracker().appMeasurementHelper.prepare();
        if(this.isUploadAllowed()) {
            if(!TextUtils.isEmpty(this.getAppIdentity().getGmpAppId()) || !TextUtils.isEmpty(this.getAppIdentity().getAdMobAppId())) {
                EventNameValidator utils = this.getUtils();
                String gmpAppId = this.getAppIdentity().getGmpAppId();
                AnalyticsPreferences prefs = this.getPreferences();
                prefs.assertOnWorkerThread();
                String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                String adMobAppId = this.getAppIdentity().getAdMobAppId();
                prefs = this.getPreferences();
                prefs.assertOnWorkerThread();
                // On an app id change, preferences are wiped except the measurement-enabled flag,
                // local data is cleared, the service is rebound, first open restarts at
                // creationTime and the app instance id is cleared.
                if(utils.hasAppIdChanged(gmpAppId, storedGmpAppId, adMobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                    this.getLogger().getInfoLogger().log("Rechecking which service to use due to a GMP App Id change");
                    prefs = this.getPreferences();
                    prefs.assertOnWorkerThread();
                    // Read before clear so the user's measurement choice survives the wipe.
                    Boolean measurementEnabled = prefs.getMeasurementEnabled();
                    SharedPreferences.Editor clearEditor = prefs.getPreferences().edit();
                    clearEditor.clear();
                    clearEditor.apply();
                    if(measurementEnabled != null) {
                        prefs.setMeasurementEnabled(measurementEnabled.booleanValue());
                    }

                    this.getHttpManager().clear();
                    this.userProperties.unbindService();
                    this.userProperties.bindService();
                    this.getPreferences().firstOpenTime.set(this.creationTime);
                    this.getPreferences().appInstanceId.set(null);
                }

                // The current ids are stored on every run so the next run compares against them.
                prefs = this.getPreferences();
                String newGmpAppId = this.getAppIdentity().getGmpAppId();
                prefs.assertOnWorkerThread();
                SharedPreferences.Editor editor = prefs.getPreferences().edit();
                editor.putString("gmp_app_id", newGmpAppId);
                editor.apply();
                prefs = this.getPreferences();
                String newAdMobAppId = this.getAppIdentity().getAdMobAppId();
                prefs.assertOnWorkerThread();
                editor = prefs.getPreferences().edit();
                editor.putString("admob_app_id", newAdMobAppId);
                editor.apply();
            }

            // Without analytics-storage consent the stored app instance id is dropped before being
            // passed on below.
            if(!this.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                this.getPreferences().appInstanceId.set(null);
            }

            this.getActivityTracker().setCurrentScreenName(this.getPreferences().appInstanceId.get());
            zzos.zzc();
            if(this.settingsHelper.getBooleanFlag(null, Constants.REMOTE_CONFIG_ROLLOUT_FLAG)) {
                EventNameValidator classUtils = this.getUtils();

                try {
                    // When the remote config class cannot be loaded, any stored feature rollouts
                    // are cleared with a warning.
                    classUtils.appComponent.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException e) {
                    if(!TextUtils.isEmpty(this.getPreferences().firebaseFeatureRollouts.get())) {
                        this.getLogger().getWarnLogger().log("Remote config removed with active feature rollouts");
                        this.getPreferences().firebaseFeatureRollouts.set(null);
                    }
                }
            }

            if(!TextUtils.isEmpty(this.getAppIdentity().getGmpAppId()) || !TextUtils.isEmpty(this.getAppIdentity().getAdMobAppId())) {
                boolean collectionEnabled = this.isCollectionEnabled();
                // The deferred-collection flag is written only if not yet stored and collection is
                // not deactivated, holding the inverse of collectionEnabled.
                if(!this.getPreferences().hasDeferredAnalyticsCollection() && !this.settingsHelper.isCollectionDeactivated()) {
                    this.getPreferences().setDeferredAnalyticsCollection(!collectionEnabled);
                }

                if(collectionEnabled) {
                    this.getActivityTracker().initializeMeasurement();
                }

                this.getEventManager().delayedTaskHelper.reset();
                // The result reference is created fresh and not read here.
                this.getUserProperties().fetchAppInstanceId(new AtomicReference<>());
                this.getUserProperties().sendBundle(this.getPreferences().defaultEventParameters.get());
            }
        } else if(this.isCollectionEnabled()) {
            if(!this.getUtils().hasPermission("android.permission.INTERNET")) {
                this.getLogger().getErrorLogger().log("App is missing INTERNET permission");
            }

            if(!this.getUtils().hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                this.getLogger().getErrorLogger().log("App is missing ACCESS_NETWORK_STATE permission");
            }

            // Receiver and service checks are skipped for instant apps or when skipManifestCheck
            // is set.
            if(!PackageInfoHelper.packageManager(this.context).isInstantApp() && !io.selmetor.spring.availability.PlayServicesUtil.skipManifestCheck.get()) {
                if(!EventNameValidator.isReceiverEnabled(this.context)) {
                    this.getLogger().getErrorLogger().log("AppMeasurementReceiver not registered/enabled");
                }

                if(!EventNameValidator.isServiceEnabled(this.context, false)) {
                    this.getLogger().getErrorLogger().log("AppMeasurementService not registered/enabled");
                }
            }

            this.getLogger().getErrorLogger().log("Uploading is not possible. App measurement disabled");
        }

        // Set on every run that completes, whichever branch was taken.
        this.getPreferences().allowRemoteDynamite.set(true);
    }

    @WorkerThread
    public final int getCollectionState() {
        this.getScheduler().assertOnWorkerThread();
        if(this.settingsHelper.isCollectionDeactivated()) {
            return 1;
        } else if(this.measurementDeactivatedOverride != null && this.measurementDeactivatedOverride.booleanValue()) {
            return 2;
        } else {
            this.getScheduler().assertOnWorkerThread();
            if(!this.analyticsEnabled) {
                return 8;
            } else {
                Boolean enabled = this.getPreferences().getMeasurementEnabled();
                if(enabled != null) {
                    return enabled.booleanValue()?0:3;
                } else {
                    enabled = this.settingsHelper.getMetadataBoolean("firebase_analytics_collection_enabled");
                    if(enabled != null) {
                        return enabled.booleanValue()?0:4;
                    } else {
                        return this.measurementEnabledOverride != null?(this.measurementEnabledOverride.booleanValue()?0:5):(this.dataCollectionDefault != null?(this.dataCollectionDefault.booleanValue()?0:7):0);
                    }
                }
            }
        }
    }

    @WorkerThread
    public final boolean isCollectionEnabled() {
        boolean enabled = true;
        if(this.getCollectionState() != 0) {
            enabled = false;
        }

        return enabled;
    }

    @WorkerThread
    public final boolean isEnabled() {
        this.getScheduler().assertOnWorkerThread();
        return this.analyticsEnabled;
    }

    @WorkerThread
    public final void setAnalyticsEnabled(boolean enabled) {
        this.getScheduler().assertOnWorkerThread();
        this.analyticsEnabled = enabled;
    }

    @WorkerThread
    public final boolean isDataCollectionDefaultEnabled() {
        // A null default counts as disabled.
        return this.dataCollectionDefault != null && this.dataCollectionDefault.booleanValue();
    }

    @WorkerThread
    public final void setDataCollectionDefault(boolean enabled) {
        this.dataCollectionDefault = Boolean.valueOf(enabled);
    }

    @WorkerThread
    public final boolean isUploadAllowed() {
        if(!this.initialized) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        } else {
            this.getScheduler().assertOnWorkerThread();
            // A negative result is re-evaluated at most once per second.
            boolean recheck;
            // Example: false cached at elapsed 5000 ms is returned as-is at 5800 ms but rechecked
            // at 6200 ms; a null cache or lastNetworkCheck of 0 always forces a recheck.
            if(this.networkAvailable != null && this.lastNetworkCheck != 0L && (this.networkAvailable.booleanValue() || Math.abs(this.clock.elapsedRealtime() - this.lastNetworkCheck) <= 1000L)) {
                recheck = false;
            } else {
                recheck = true;
            }

            if(recheck) {
                this.lastNetworkCheck = this.clock.elapsedRealtime();
                boolean hasInternet = this.getUtils().hasPermission("android.permission.INTERNET");
                // Requires both permissions, plus being an instant app, the skip flag, or both the
                // receiver and the service being enabled.
                boolean available = hasInternet
                        && this.getUtils().hasPermission("android.permission.ACCESS_NETWORK_STATE")
                        && (PackageInfoHelper.packageManager(this.context).isInstantApp()
                        || io.selmetor.spring.availability.PlayServicesUtil.skipManifestCheck.get()
                        || EventNameValidator.isReceiverEnabled(this.context) && EventNameValidator.isServiceEnabled(this.context, false));
                this.networkAvailable = Boolean.valueOf(available);
                if(available) {
                    // A positive result is further narrowed to needing a valid GMP app id or a
                    // non-empty AdMob app id.
                    this.networkAvailable = Boolean.valueOf(this.getUtils().hasValidGmpAppId(this.getAppIdentity().getGmpAppId(), this.getAppIdentity().getAdMobAppId())
                            || !TextUtils.isEmpty(this.getAppIdentity().getAdMobAppId()));
                }
            }

            return this.networkAvailable.booleanValue();
        }
    }

    public final void incrementComponentCount() {
        ++this.componentCount;
    }

    public final void markComponentInitialized() {
        this.initializedComponents.incrementAndGet();
    }

    public final AccountTypeChecker getUploader() {
        requireReady(this.uploader);
        return this.uploader;
    }

    /**
     * Runs on the worker thread after construction; each new component is initialized before
     * assignment, and initialized is set last so isUploadAllowed works only after every step.
     */
    public static void initialize(AnalyticsCore registry, CoreInitParams params) {
        registry.getScheduler().assertOnWorkerThread();
        registry.settingsHelper.getLogTag();

        AccountTypeChecker accountChecker = new AccountTypeChecker(registry);
        accountChecker.onInitialize();
        registry.uploader = accountChecker;

        // The identity receives the session timeout from the init params.
        AppIdentity identity = new AppIdentity(registry, params.sessionTimeout);
        identity.initialize2();
        registry.appIdentity = identity;

        LocalStore localStore = new LocalStore(registry);
        localStore.initialize2();
        registry.httpManager = localStore;

        ServiceClient serviceClient = new ServiceClient(registry);
        serviceClient.initialize2();
        registry.userProperties = serviceClient;

        registry.utils.finishInitialization();
        registry.preferences.finishInitialization();
        registry.appIdentity.initializeOnce();
        LevelLogger infoLogger = registry.getLogger().getInfoLogger();
        registry.settingsHelper.getFixedLongValue();
        infoLogger.log("App measurement initialized, version", Long.valueOf(79000L));
        registry.getLogger().getInfoLogger().log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String packageName = identity.getPackageName();
        // Debug-mode hints are logged only when appInstanceId (the GMP app id from params) is
        // empty.
        if(TextUtils.isEmpty(registry.appInstanceId)) {
            if(registry.getUtils().isFasterDebugModeEnabled(packageName)) {
                registry.getLogger().getInfoLogger().log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                registry.getLogger().getInfoLogger().log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + String.valueOf(packageName));
            }
        }

        registry.getLogger().getDebugLogger().log("Debug-level message logging enabled");
        // A count mismatch is only logged; initialization still completes.
        if(registry.componentCount != registry.initializedComponents.get()) {
            registry.getLogger().getErrorLogger().log("Not all components initialized", Integer.valueOf(registry.componentCount), Integer.valueOf(registry.initializedComponents.get()));
        }

        registry.initialized = true;
    }
}
