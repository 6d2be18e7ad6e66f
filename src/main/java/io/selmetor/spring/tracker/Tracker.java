/*
 * Provides the process-wide entry point for the tracking SDK: a lazily created singleton that
 * checks host calls, records settings, and hands work to the running SDK core that start() builds
 * from a TrackerConfig. Most public API methods take the shared LOCK, so settings, the sdk
 * reference and the three pending queues all change under one monitor. Actions, deeplink requests
 * and attribution listeners go onto bounded queues, and flushQueue() replays them on the SDK's
 * primary thread, so calls made before start wait until start() or setSdk supplies an sdk.
 * Settings held in controller and versionInfo exist before start and are passed into the config,
 * while shutdown() stops the SDK, empties the queues and resets this state so start can run again.
 */
package io.selmetor.spring.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.attribution.AttributionSource;
import io.selmetor.spring.config.UrlConfigImpl;
import io.selmetor.spring.core.CompositeTrackerListener;
import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.core.TrackerConfigImpl;
import io.selmetor.spring.core.TrackerController;
import io.selmetor.spring.core.TrackerInfo;
import io.selmetor.spring.core.TrackerInfoEditor;
import io.selmetor.spring.core.TrackerState;
import io.selmetor.spring.core.TrackerStateImpl;
import io.selmetor.spring.deeplink.ResultCallback;
import io.selmetor.spring.diagnostics.DiagnosticLogger;
import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.install.InstallAttribution;
import io.selmetor.spring.install.InstallCallback;
import io.selmetor.spring.install.InstallData;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueWrapper;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.loglevel.LogLevel;
import io.selmetor.spring.adconfig.AdConfigImpl;
import io.selmetor.spring.notification.Subscription;
import io.selmetor.spring.notification.SubscriptionImpl;
import io.selmetor.spring.process.ProcessHelper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.sdk.SdkCore;
import io.selmetor.spring.task.CompletionListener;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.tracker2.TrackerComponentsImpl;
import io.selmetor.spring.util.AppUtils;
import io.selmetor.spring.util.StringUtils;
import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.util.ValueConverters;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Singleton implementation of {@link TrackerApi}. Calls made before the SDK is started are queued.
 */
@AnyThread
public final class Tracker
        implements TrackerApi
{
    @NonNull
    public static final Logger2 LOG = DiagnosticLogger.getLogger().createLogger("Tracker", "Tracker");
    /**
     * Monitor that guards creation of the singleton and, in the API methods, every read and write
     * of sdk, the queues and the instant app fields.
     */
    @NonNull
    public static final Object LOCK = new Object();
    /**
     * Set once by getInstance() and never cleared in this class, so shutdown() keeps the same
     * object for a later restart.
     */
    @Nullable
    public static Tracker instance = null;

    /**
     * Holds SDK version, build label and wrapper details; the "wrapper" instruction edits it only
     * before start, and shutdown() resets it.
     */
    @NonNull
    @VisibleForTesting
    public final TrackerInfoEditor versionInfo = TrackerInfo.create();
    /**
     * Task dispatcher shared with the state object, the SDK config and the data deletion
     * components; shutdown() cancels its pending tasks.
     */
    @NonNull
    public final TaskDispatcher appInfo = DefaultTaskDispatcher.create();
    /**
     * Settings object that exists before start, so limit ad tracking, sleep, privacy profiles and
     * identifiers set early are carried into the config built by start().
     */
    @NonNull
    public final TrackerState  controller       = TrackerStateImpl.create(appInfo, 100, 128);
    /**
     * Each queue holds at most 100 entries; add() throws IllegalStateException when full, while
     * offer() returns false and the entry is lost.
     */
    @NonNull
    public final Queue<InstallCallback> attributionQueue = new ArrayBlockingQueue<>(100);
    @NonNull
    public final Queue<Deeplink>        deeplinkQueue    = new ArrayBlockingQueue<>(100);
    @NonNull
    public final Queue<Bundle>          bundleQueue      = new ArrayBlockingQueue<>(100);
    /**
     * Cached instant app flag; null means start() detects it from the app context, and the
     * "instant_app" instruction can preset it.
     */
    @Nullable
    @VisibleForTesting
    public Boolean instantApp     = null;
    /**
     * App guid supplied by enableInstantApps and passed into the config on the next start; cleared
     * by shutdown().
     */
    @Nullable
    public String                 instantAppGuid = null;
    /**
     * Non-null only between a start that reached TrackerController.create and the next shutdown;
     * isStarted() reports exactly this.
     */
    @Nullable
    public CompositeTrackerListener sdk            = null;

    /**
     * Returns the queue itself rather than a copy, so callers see and can change the pending
     * entries.
     */
    public static Queue getAttributionQueue(final @NonNull Tracker instance) { return instance.attributionQueue; }

    public static Queue getBundleQueue(final @NonNull Tracker instance) { return instance.bundleQueue; }

    public static Queue getDeeplinkQueue(final @NonNull Tracker instance) { return instance.deeplinkQueue; }

    @NonNull
    public static TrackerApi getInstance() {
        // Double-checked creation: the unlocked test skips the monitor once the singleton exists,
        // and the second test inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new Tracker();
                }
            }
        }
        return instance;
    }

    public static Logger2 getLogger() { return LOG; }

    /**
     * Attaching an sdk replays anything queued so far; detaching drops all pending entries, so
     * queued listeners are removed without being called.
     */
    public void setSdk(final @Nullable CompositeTrackerListener sdk) {
        synchronized (LOCK) {
            this.sdk = sdk;
            if (sdk != null) {
                flushQueue();
            }
            else {
                deeplinkQueue.clear();
                attributionQueue.clear();
                bundleQueue.clear();
            }
        }
    }

    @Override
    public void startWithAppGuid(final @NonNull Context context, final @NonNull String appGuid) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Start With App GUID " + appGuid);
            // A null or blank guid is rejected here, so start() only ever gets a guid or a partner
            // name, never neither.
            if (StringUtils.isNullOrBlank(appGuid)) {
                LOG.error("startWithAppGuid failed, invalid app guid");
                return;
            }
            // Runs with LOCK held, which keeps the already-started check in start() and the
            // assignment of sdk from racing another start call.
            start(context, appGuid, null);
        }
    }

    /**
     * Called with LOCK held by both start entry points; it returns early without throwing on any
     * failed check, logging the reason.
     */
    @SuppressLint("ObsoleteSdkInt")
    public final void start(final @NonNull Context context,
                            final @Nullable String appGuid,
                            final @Nullable String partnerName
    )
    {
        if (Build.VERSION.SDK_INT < 16) {
            LOG.error("start failed, API 16+ required");
            return;
        }

        if (context == null || context.getApplicationContext() == null) {
            LOG.error("start failed, invalid context");
            return;
        }

        // Only the app's primary process may start the SDK; other processes of the same app return
        // here with a warning.
        if (!ProcessHelper.getInstance().isPrimaryProcess(context.getApplicationContext())) {
            LOG.warn("start failed, not running in the primary process");
            return;
        }

        // A second start is refused while an sdk exists; after shutdown() sets sdk to null a new
        // start is allowed.
        if (sdk != null) {
            LOG.warn("start failed, already started");
            return;
        }

        // Wall-clock time and elapsed realtime are both captured at start, before any of the work
        // below, and passed to the config.
        final long             initTimeMillis        = TimeUtils.nowMillis();
        final long             initTimeElapsedMillis = TimeUtils.elapsedRealtimeMillis();
        final Context          appContext            = context.getApplicationContext();
        final String           sdkVersion            = versionInfo.getVersion();
        final String           sdkBuild              = versionInfo.getBuildLabel();
        final String           sdkProtocol;
        final String           sdkSessionId;

        // Detection runs only when no "instant_app" instruction has set the flag, and the result
        // is cached until shutdown() clears it.
        if (instantApp == null) {
            instantApp = AppUtils.isInstantApp2(appContext);
        }

        sdkProtocol = instantApp ? "android-instantapp" : "android";
        // Takes the first five characters of a random UUID as a short session tag, for example
        // "3f2a9c1e-..." gives "3f2a9".
        sdkSessionId = UUID.randomUUID().toString().substring(0, 5);

        // The config bundles the dispatcher, the pre-start settings object and the build settings,
        // so values set through the API before start reach the SDK core from here.
        final TrackerConfig trackerConfig = TrackerConfigImpl.create(
                initTimeMillis,
                initTimeElapsedMillis,
                appContext,
                appGuid,
                instantAppGuid,
                partnerName,
                appInfo,
                sdkVersion,
                sdkBuild,
                sdkSessionId,
                instantApp,
                sdkProtocol,
                controller,
                versionInfo.buildSettings()
        );

        DiagnosticLogger.logInfo(LOG, "Started SDK " + sdkVersion + " published " + sdkBuild);
        DiagnosticLogger.logInfo(LOG, "The log level is set to " + getLogLevel());
        DiagnosticLogger.logWarning(LOG, "The kochava app GUID provided was " + trackerConfig.getAppId());
        LOG.info("!SDK-VERSION-STRING!:com.kochava.tracker:tracker:release:4.3.0");

        // Any failure while creating or starting the core is only logged; if create() threw, sdk
        // stays null and the SDK counts as not started.
        try {
            sdk = TrackerController.create(trackerConfig);
            sdk.start();
        }
        catch (final Throwable ex) {
            LOG.error("start failed, unknown error occurred");
            LOG.error(ex.toString());
        }
        // Runs even when starting failed; flushQueue() returns at once if sdk is still null, so
        // queued entries wait for a later start.
        flushQueue();
    }

    @NonNull
    public LogLevel getLogLevel() {
        // Converts the shared logger's numeric level back into a LogLevel, so it reflects changes
        // made by setLogLevel.
        return LogLevel.fromValue(DiagnosticLogger.getLogger()
                                                  .getLevel());
    }

    @Override
    public void startWithPartnerName(final @NonNull Context context, final @NonNull String partnerName) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Start With Partner Name " + partnerName);
            // Mirrors startWithAppGuid: a blank partner name is rejected, otherwise start runs
            // with a null guid.
            if (StringUtils.isNullOrBlank(partnerName)) {
                LOG.error("startWithPartnerName failed, invalid partner name");
                return;
            }
            start(context, null, partnerName);
        }
    }

    @Override
    public void shutdown(final @NonNull Context context, final boolean clearStoredSdkIdentifiers) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG,
                                     "Host called API: Shutdown and " + (clearStoredSdkIdentifiers ? "delete data" : "keep data"));
            if (context == null) {
                LOG.warn("shutdown failed, invalid context");
                return;
            }
            // Recorded before setSdk(null) clears the field, because the deletion branch below
            // depends on whether a core existed.
            final boolean sdkWasStarted = this.sdk != null;
            if (sdkWasStarted) {
                // When a core was running, it is handed the clear flag, and a failure there does
                // not stop the reset steps that follow.
                try {
                    this.sdk.shutdown(clearStoredSdkIdentifiers);
                }
                catch (final Throwable ex) {
                    LOG.warn("shutdown failed, unknown error occurred: " + ex.getMessage());
                    LOG.warn(ex.toString());
                }
            }

            //Drops the SDK and clears all queues.
            setSdk(null);

            // Clearing instantApp makes the next start detect it again instead of reusing a flag
            // from the old session.
            instantAppGuid = null;
            instantApp = null;
            versionInfo.reset();
            controller.reset();
            DeeplinkType.reset();
            appInfo.cancelAll();

            //Without a running SDK, stored data is deleted here instead.
            if (clearStoredSdkIdentifiers && !sdkWasStarted) {
                LOG.info("shutdown, SDK not started, starting async data deletion");
                final TrackerComponents trackerComponents = TrackerComponentsImpl.create(context, appInfo, 0L);
                trackerComponents.addCompletionListener(new CompletionListener()
                {
                    @Override
                    public void onComplete()
                    {
                        trackerComponents.setEnabled(true);
                        getLogger().info("shutdown, SDK not started, completed async data deletion");
                        getLogger().info("shutdown complete");
                        DiagnosticLogger.getLogger().reset();
                    }
                });
            }
            else {
                // When a core was started or no deletion was asked for, shutdown completes at once
                // and the shared logger is reset here.
                LOG.info("shutdown complete");
                DiagnosticLogger.getLogger().reset();

            }
        }
    }

    @Override
    public void executeAdvancedInstruction(final @NonNull String instruction, final @Nullable String value) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Execute Advanced Instruction " + instruction);
            // A null or blank instruction returns quietly without logging an error, unlike the
            // other API methods.
            if (StringUtils.isNullOrBlank(instruction)) {
                return;
            }

            // Parsing instructions get an empty string in place of null, so a missing value
            // reaches the JSON parsers as empty text instead of null.
            final String nonNullValue = value != null ? value : "";
            try {
                // Unknown instruction names match no case and are ignored; an exception from any
                // parser is caught and logged below.
                switch (instruction) {
                    case "instant_app": {
                        // A null value, or one that gives the null fallback when converted, clears
                        // the preset, so the next start() detects instant app mode itself.
                        instantApp = value != null ? ValueConverters.asBooleanOrDefault(value, null) : null;
                        break;
                    }
                    case "urls": {
                        final JsonObjectOps dict = JsonObjectWrapper.parse(nonNullValue);
                        // URL and networking settings are stored statically on DeeplinkType, so
                        // they apply whether or not the SDK has started, and shutdown() resets
                        // them through DeeplinkType.reset().
                        DeeplinkType.setUrlConfig(UrlConfigImpl.fromConfigMap(dict));
                        break;
                    }
                    case "wrapper": {
                        //Only applied before the SDK is started.
                        if (!isStarted()) {
                            final JsonObjectOps dictionary = JsonObjectWrapper.parse(nonNullValue);
                            versionInfo.setAppName(dictionary.getString("name", null));
                            versionInfo.setAppVersion(dictionary.getString("version", null));
                            versionInfo.setVariant(dictionary.getString("build_date", null));
                        }
                        break;
                    }
                    case "networking_transactions": {
                        DeeplinkType.setAdConfig(AdConfigImpl.parseConfigs(JsonArrayWrapper.parse(nonNullValue, true)));
                        break;
                    }
                    // The value must convert to a boolean; otherwise the instruction is dropped
                    // without queuing anything.
                    case "state_active": {
                        final Boolean passedValue = (value != null) ? ValueConverters.asBooleanOrDefault(value, null) : null;
                        if (passedValue == null) {
                            break;
                        }

                        // Requests that need the running core are packed into a Bundle keyed by
                        // "method" and replayed by flushQueue(); the method names here must match
                        // the cases there.
                        final Bundle bundle = new Bundle();
                        bundle.putString("method", "setActiveStateOverride");
                        bundle.putBoolean("activeState", passedValue);
                        // offer() drops the bundle if 100 bundles are already pending.
                        bundleQueue.offer(bundle);
                        flushQueue();
                        break;
                    }
                    case "install_watched_values": {
                        final Bundle bundle = new Bundle();
                        bundle.putString("method", "setInstallWatchedValuesOverride");
                        bundle.putString("installWatchedValues", nonNullValue);
                        bundleQueue.offer(bundle);
                        flushQueue();
                        break;
                    }
                    case "push_notifications_watched_values": {
                        final Bundle bundle = new Bundle();
                        bundle.putString("method", "setPushNotificationsWatchedValuesOverride");
                        bundle.putString("pushNotificationsWatchedValues", nonNullValue);
                        bundleQueue.offer(bundle);
                        flushQueue();
                        break;
                    }
                }
            }
            catch (final Throwable ex) {
                LOG.error("executeAdvancedInstruction failed, unknown error occurred");
                LOG.error(ex.toString());
            }
        }
    }

    @NonNull
    @Override
    public String getDeviceId() {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Get Kochava Device Id");
            // Reads the field once into a local so the null check and the call use the same
            // reference.
            final SdkCore sdk = this.sdk;
            if (sdk == null) {
                LOG.warn("getDeviceId failed, SDK not started");
                // An empty string is returned both when the SDK is not started and when the core
                // throws, so callers cannot tell these apart.
                return "";
            }
            try {
                return sdk.getDeviceId();
            }
            catch (final Throwable ex) {
                LOG.warn("getDeviceId failed, unknown error occurred");
                LOG.warn(ex.toString());
            }
            return "";
        }
    }

    @Override
    public void setLimitAdTracking(final boolean limitAdTracking) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Set LAT " + (limitAdTracking ? "Enabled" : "Disabled"));
            // Stored on the pre-start settings object, so this works before start and is passed to
            // the SDK through the config.
            controller.setOptedOut(limitAdTracking);
        }
    }

    @Override
    public void setSleep(final boolean sleep) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Sleep " + (sleep ? "Stop" : "Start"));
            controller.setSleep(sleep);
        }
    }

    @Override
    public void setLogLevel(final @NonNull LogLevel logLevel) {
        DiagnosticLogger.logInfo(LOG, "Host called API: Set Log Level " + logLevel);
        // Checked even though the parameter is marked non-null, because Java callers can still
        // pass null; this method does not take LOCK.
        if (logLevel == null) {
            LOG.warn("setLogLevel failed, invalid level");
            return;
        }
        DiagnosticLogger.getLogger()
                        .setLevel(logLevel.getValue());
        //Warn when the level is more verbose than Info.
        if (logLevel.getValue() < 4) {
            LOG.warn(logLevel + " log level detected. Set to Info or lower prior to publishing");
        }
    }

    @Override
    public void retrieveInstallAttribution(final @NonNull InstallCallback listener) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Request Attribution");
            // A null listener is rejected so the queue never holds null, since poll() returning
            // null is what ends the drain loop in flushQueue().
            if (listener == null) {
                LOG.warn("retrieveInstallAttribution failed, invalid attributionListener");
                return;
            }
            // add() throws if 100 listeners are already waiting; flushQueue() forwards them at
            // once when started, otherwise they wait for start.
            attributionQueue.add(listener);
            flushQueue();
        }
    }

    @Override
    public void processDeeplinkWithDefaultTimeout(final @Nullable String deeplinkUrl, final @NonNull ResultCallback processedDeeplinkListener) {
        // Uses a fixed 10 second timeout.
        processDeeplink(deeplinkUrl, 10.0, processedDeeplinkListener);
    }

    @Override
    public void processDeeplink(
            final @Nullable String deeplinkUrl,
            final double timeoutSeconds,
            final @NonNull ResultCallback listener
    )
    {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Process Deeplink");
            if (listener == null) {
                LOG.warn("processDeeplink failed, invalid processedDeeplinkListener");
                return;
            }
            // A null URL becomes an empty string so Deeplink.url is never null.
            final String safeDeeplinkUrl = deeplinkUrl != null ? deeplinkUrl : "";
            // The timeout is converted to milliseconds and stored as the Deeplink's delayMillis
            // despite the local's name.
            final long safeTimeoutSeconds = TimeUtils.secondsToMillis(timeoutSeconds);

            deeplinkQueue.add(new Deeplink(safeDeeplinkUrl, safeTimeoutSeconds, listener));
            flushQueue();
        }
    }

    @Override
    public void setPrivacyProfileEnabled(final @NonNull String name, final boolean enabled) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Set Privacy Profile " + name + " " + (enabled ? "Enabled" : "Disabled"));
            if (StringUtils.isNullOrBlank(name)) {
                LOG.warn("setPrivacyProfileEnabled failed, invalid name");
                return;
            }
            //Reserved prefix check.
            if (name.startsWith("_")) {
                LOG.warn("setPrivacyProfileEnabled failed, names starting with an underscore are reserved for internal use");
                return;
            }
            controller.setFlag(name, enabled);
        }
    }

    @Override
    public void registerPrivacyProfile(final @NonNull String name, final @NonNull String[] keyPack) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Register Privacy Profile " + name);
            if (StringUtils.isNullOrBlank(name) || keyPack == null || keyPack.length == 0) {
                LOG.warn("registerPrivacyProfile failed, invalid name or keys array");
                return;
            }
            //Reserved prefix check.
            if (name.startsWith("_")) {
                LOG.warn("registerPrivacyProfile failed, names starting with an underscore are reserved for internal use");
                return;
            }

            // The subscription is created with no events, with false and with the caller's keys,
            // and stored on the settings object.
            String[] eventList = {};

            final Subscription subscription = SubscriptionImpl.create(
                    name, false, eventList, keyPack
            );
            controller.addEvent(subscription);
        }
    }

    @Override
    public void registerIdentityLink(final @NonNull String key, final @NonNull String value) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Register Identity Link " + key);
            if (StringUtils.isNullOrBlank(key)) {
                LOG.warn("registerIdentityLink failed, invalid name");
                return;
            }
            // The value is wrapped as-is, while registerCustomDeviceIdentifier parses its value as
            // JSON text; a false result from put is only logged.
            final boolean identityLinkAdded = controller.getSecondaryCache()
                                                        .put(key, JsonValueWrapper.of(value));
            if (!identityLinkAdded) {
                LOG.warn("registerIdentityLink failed, duplicate or invalid identity link");
            }
        }
    }

    @Override
    public void registerCustomDeviceIdentifier(final @NonNull String name, final @NonNull String value) {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Register Custom Device Identifier " + name);
            // Unlike registerIdentityLink, a blank value is rejected here as well as a blank name.
            if (StringUtils.isNullOrBlank(name) || StringUtils.isNullOrBlank(value)) {
                LOG.warn("registerCustomDeviceIdentifier failed, invalid identifier name or value");
                return;
            }
            final boolean additionResult = controller.getPrimaryCache()
                                                     .put(name, JsonValueWrapper.parse(value));
            if (!additionResult) {
                LOG.warn("registerCustomDeviceIdentifier failed, duplicate or invalid identifier");
            }
        }
    }

    @Override
    public boolean isStarted() {
        synchronized (LOCK) {
            // Reads under LOCK so the answer agrees with the state seen by other API methods.
            return sdk != null;
        }
    }

    @Override
    public void enableInstantApps(final @NonNull String appGuid)
    {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG,
                                     "Host called API: Enable Instant Apps " + appGuid);
            if (StringUtils.isNullOrBlank(appGuid)) {
                LOG.warn("enableInstantApps failed, invalid app guid");
                return;
            }
            // Only stored here; it takes effect on the next start().
            instantAppGuid = appGuid;
        }
    }

    @NonNull
    @Override
    public InstallData getInstallAttribution()
    {
        synchronized (LOCK) {
            DiagnosticLogger.logInfo(LOG, "Host called API: Get Attribution Results");
            // Same pattern as getDeviceId: a default InstallData is returned when not started or
            // when the core throws.
            final AttributionSource sdk = this.sdk;
            if (sdk == null) {
                LOG.warn("getInstallAttribution failed, SDK not started");
                return InstallAttribution.createDefault();
            }
            try {
                return sdk.getAttributionResult();
            }
            catch (final Throwable ex) {
                LOG.warn("getInstallAttribution failed, unknown error occurred");
                LOG.warn(ex.toString());
            }
            return InstallAttribution.createDefault();
        }
    }

    /**
     * Drains the queued actions, deeplinks and attribution requests on the SDK's thread.
     */
    public final void flushQueue() {
        // Captured in a final local so the queued Runnable keeps using this core even if
        // setSdk(null) runs before it executes; without an sdk nothing is drained and entries stay
        // queued.
        final CompositeTrackerListener sdk = this.sdk;
        if (sdk == null) {
            LOG.info("Cannot flush queue, SDK not started");
            return;
        }

        // Callers hold LOCK, but the draining runs later on the scheduler's primary thread; the
        // queues are ArrayBlockingQueues, so polling there while other threads add entries is
        // thread-safe.
        sdk.getScheduler().runOnPrimaryThread(new Runnable()
        {
            @Override
            @WorkerThread
            public void run() {
                // Drains bundles first, then deeplinks, then attribution listeners, so overrides
                // reach the core before the requests that follow them.
                while (true) {
                    final Bundle bundle = bundleQueue.poll();
                    if (bundle != null) {
                        // Each entry is handled in its own try block, so one failing entry is
                        // logged and the loop continues with the next.
                        try {
                            final String method = bundle.getString("method", "");
                            // Bundles with an unknown or missing method reach no case and are
                            // discarded.
                            switch (method) {
                                case "setActiveStateOverride": {
                                    // The "activeState" key is always written by
                                    // executeAdvancedInstruction, so the false default is used
                                    // only for a bundle built elsewhere.
                                    final boolean paramA = bundle.getBoolean("activeState", false);
                                    sdk.setEnabled(paramA);
                                    break;
                                }
                                case "setInstallWatchedValuesOverride": {
                                    final JsonObjectOps paramA = JsonObjectWrapper.parse(bundle.getString("installWatchedValues",
                                                                                                             ""));
                                    sdk.addAppIdentifier(paramA);
                                    break;
                                }
                                case "setPushNotificationsWatchedValuesOverride": {
                                    final JsonObjectOps paramA = JsonObjectWrapper.parse(bundle.getString("pushNotificationsWatchedValues",
                                                                                                             ""));
                                    sdk.addDeviceIdentifier(paramA);
                                    break;
                                }
                            }
                        }
                        catch (final Throwable ex) {
                            LOG.warn("action failed, unknown error occurred");
                            LOG.warn(ex.toString());
                        }
                    }
                    else {
                        break;
                    }
                }

                while (true) {
                    final Deeplink deeplink = deeplinkQueue.poll();
                    if (deeplink != null) {
                        try {
                            // The timeout converted in processDeeplink is passed to the core here
                            // together with the caller's listener.
                            sdk.enqueueDeeplink(deeplink.url, deeplink.delayMillis, deeplink.listener);
                        }
                        catch (final Throwable ex) {
                            LOG.warn("processDeeplink failed, unknown error occurred");
                            LOG.warn(ex.toString());
                        }
                    }
                    else {
                        break;
                    }
                }

                while (true) {
                    final InstallCallback installCallback = attributionQueue.poll();
                    if (installCallback != null) {
                        try {
                            // Listeners are handed to the core in the order they were queued.
                            sdk.enqueueAttribution(installCallback);
                        }
                        catch (final Throwable ex) {
                            LOG.warn("retrieveAttribution failed, unknown error occurred");
                            LOG.warn(ex.toString());
                        }
                    }
                    else {
                        break;
                    }
                }
            }
        });
    }

    /**
     * A queued deeplink request.
     */
    public static class Deeplink {
        /**
         * Immutable holder for one deeplink request while it waits in deeplinkQueue;
         * processDeeplink never stores a null url or listener.
         */
        @NonNull
        public final String url;
        /**
         * Timeout in milliseconds, converted from seconds by processDeeplink, for example 10.0
         * seconds becomes 10000.
         */
        public final long delayMillis;
        @NonNull
        public final ResultCallback listener;

        public Deeplink(final @NonNull String url,
                        final long delayMillis,
                        final @NonNull ResultCallback listener)
        {
            this.url = url;
            this.delayMillis = delayMillis;
            this.listener = listener;
        }
    }
}
