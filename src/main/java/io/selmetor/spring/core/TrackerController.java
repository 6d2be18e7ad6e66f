/*
 * Coordinates a tracking SDK's background work: it builds the shared stores and a fixed set of
 * jobs, then advances them in a chain as each completion reaches onJobCompleted. start registers
 * the controller as a completion listener on the component store, and onComplete loads persisted
 * state, fills the settings, registers listeners and ends by starting the init job. Init
 * completion flushes the pending queues and begins the session; session completion launches four
 * jobs whose joint completion runs the install check, install persist and session check jobs in
 * turn. Requests from hosts, caches and listeners are wrapped in jobs and placed in per-kind
 * deques, where runNextJob starts only the head and completeJob removes it. Most entry points
 * synchronize on the controller, while the helpers they call take no lock of their own.
 */
package io.selmetor.spring.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.install.InstallCallback;
import io.selmetor.spring.install.InstallData;
import io.selmetor.spring.cache.Cache;
import io.selmetor.spring.cache.CacheListener;
import io.selmetor.spring.deeplink.ResultCallback;
import io.selmetor.spring.store.LifecycleEvent;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.tracker2.TrackerComponentsImpl;
import io.selmetor.spring.config.AppConfig;
import io.selmetor.spring.config.SessionJob;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.datapoint.DataPointStore;
import io.selmetor.spring.deeplink.DeferredDeeplinkJob;
import io.selmetor.spring.deeplink.StandardDeeplinkJob;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.device.DeviceInfoImpl;
import io.selmetor.spring.diagnostics.DiagnosticLogger;
import io.selmetor.spring.event.EventJob;
import io.selmetor.spring.host.ControllerCallbacks;
import io.selmetor.spring.identity.IdentityJob;
import io.selmetor.spring.install.JobFactory;
import io.selmetor.spring.install.UpdateIdentityLinkJob;
import io.selmetor.spring.install.UpdateInstallJob;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonType;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.launch.FirstLaunchJob;
import io.selmetor.spring.lifecycle.ActivityListener;
import io.selmetor.spring.lifecycle.AppStateMonitor;
import io.selmetor.spring.lifecycle.AppStateRegistry;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.modules.ModuleManager;
import io.selmetor.spring.modules.ModuleManagerImpl;
import io.selmetor.spring.notification.ConsentStore;
import io.selmetor.spring.notification.PermissionState;
import io.selmetor.spring.notification.Subscription;
import io.selmetor.spring.notification.SubscriptionListener;
import io.selmetor.spring.notification.SubscriptionManager;
import io.selmetor.spring.push.PushCheckJob;
import io.selmetor.spring.controller.PushTokenJob;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.Queue2;
import io.selmetor.spring.queue.QueueListener;
import io.selmetor.spring.queue.QueueSendJob;
import io.selmetor.spring.queue.SessionTimeoutJob;
import io.selmetor.spring.registration.RegistrationJob;
import io.selmetor.spring.retrieve.AttributionRecord;
import io.selmetor.spring.retrieve.RetrieveAttributionJob;
import io.selmetor.spring.startup.AttributionJob;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.threading.UncaughtExceptionListener;
import io.selmetor.spring.util.StringUtils;
import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.util.ValueConverters;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tracker controller
 */
@AnyThread
public final class TrackerController
        implements CompositeTrackerListener, ControllerCallbacks, JobCompletionListener, UncaughtExceptionListener,
        ActivityListener, QueueListener, TrackingEnabledListener, ConsentStatusListener,
        OptedOutListener, CacheListener, TrackerEventListener, SubscriptionListener {

    /**
     * Static logger shared by every controller instance; onJobCompleted writes a timing trace for
     * each completed job through it.
     */
    @NonNull
    public static final Logger2 LOGGER = DiagnosticLogger.getLogger()
                                                         .createLogger("Tracker", "Controller");

    /**
     * Read by getScheduler and getContext, so the constructor assigns it before any other field;
     * it also supplies the tracker state whose caches and listeners loadPersistedState wires up.
     */
    @NonNull
    public final TrackerConfig config;
    /**
     * Settings and editor filled mainly by updateSessionSettingsInternal from the component store;
     * most jobs are handed this same instance at creation, so what that method writes goes to the
     * object those jobs hold.
     */
    @NonNull
    @VisibleForTesting
    public final ConfigStore sdkState;
    /**
     * Configured from the tracking config in updateSessionSettingsInternal and passed to the
     * install check and session timeout jobs.
     */
    @NonNull
    @VisibleForTesting
    public final KeyValueStore keyValueStore;
    /**
     * registerListeners adds this controller to the monitor, and shutdown shuts the monitor down.
     */
    @NonNull
    @VisibleForTesting
    public final AppStateRegistry lifecycleListener;
    /**
     * Component store holding install, attribution, consent, retry and tracker state plus the
     * outgoing queues; its isReady gates runNextJob, sendQueuedRequests and checkSessionTimeout,
     * so no queued work starts before the components load.
     */
    @NonNull
    @VisibleForTesting
    public final TrackerComponents dataStore;
    /**
     * Started in onComplete, switched on or off by setEnabled and shut down in shutdown; most jobs
     * receive it at creation.
     */
    @NonNull
    @VisibleForTesting
    public final DeviceInfo deviceInfo;
    /**
     * Holds the subscription flags set under keys such as "_gdpr", "_alat" and "_dlat" plus the
     * registered subscriptions; its isActive decides whether the tracker state is marked
     * initialized, in onWorkerStart and in updateSessionSettingsInternal.
     */
    @NonNull
    @VisibleForTesting
    public final SubscriptionManager sessionParams;
    /**
     * Module manager loaded in the constructor; its registered module list is copied into the
     * settings, and this controller is set on it as tracker listener and as controller host.
     */
    @NonNull
    @VisibleForTesting
    public final ModuleManager pushEventSink;

    /**
     * Fixed jobs are created once in the constructor and reused; onJobCompleted matches them by
     * reference with ==, so each field must keep its own distinct object for the chain to advance.
     */
    @NonNull
    @VisibleForTesting
    public final Job initJob;
    @NonNull
    @VisibleForTesting
    public final Job sessionJob;
    @NonNull
    @VisibleForTesting
    public final Job firstLaunchJob;
    @NonNull
    @VisibleForTesting
    public final Job attributionJob;
    @NonNull
    @VisibleForTesting
    public final Job identityJob;
    @NonNull
    @VisibleForTesting
    public final Job registrationJob;
    @NonNull
    @VisibleForTesting
    public final Job installCheckJob;
    @NonNull
    @VisibleForTesting
    public final Job installPersistJob;
    /**
     * Built by PushCheckJob.create; its completion ends the startup chain by calling
     * checkSessionTimeout(false).
     */
    @NonNull
    @VisibleForTesting
    public final Job sessionCheckJob;
    /**
     * Started only from checkSessionTimeout on the background path; cancelled there on each later
     * background transition and in shutdown.
     */
    @NonNull
    @VisibleForTesting
    public final Job sessionTimeoutJob;
    /**
     * Started by sendQueuedRequests; when it completes, onJobCompleted starts it again while any
     * queue returned by QueueSendJob.queues still holds entries.
     */
    @NonNull
    @VisibleForTesting
    public final Job sendJob;

    // Queues
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> attributionJobs = new ArrayDeque<>();
    /**
     * Like attributionJobs above, each deque holds one kind of job and only its head runs; the
     * head stays in place until its completion calls completeJob, so jobs of one kind run one at a
     * time in arrival order while different kinds can run side by side.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> deeplinkJobs = new ArrayDeque<>();
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> deferredDeeplinkJobs = new ArrayDeque<>();
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> eventJobs = new ArrayDeque<>();
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> pushTokenJobs = new ArrayDeque<>();
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> updateInstallJobs = new ArrayDeque<>();
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<Job> identityLinkJobs = new ArrayDeque<>();

    /**
     * Creates a new tracker controller
     *
     * @param config The tracker client config
     * @return The tracker controller
     */
    @NonNull
    public static CompositeTrackerListener create(@NonNull final TrackerConfig config) {
        final CompositeTrackerListener controller = new TrackerController(config);
        return controller;
    }

    /**
     * Assignment order matters: config first, because getScheduler and getContext read it; then
     * the components; then the jobs, which take those components as arguments; settings defaults
     * and modules come last because they use sdkState and pushEventSink.
     */
    public TrackerController(@NonNull final TrackerConfig config) {
        this.config = config;
        // Registered before anything else so exceptions the scheduler reports while the rest is
        // being built still reach onUncaughtException.
        getScheduler().addExceptionListener(this);

        keyValueStore = StorageFactory.create();
        sdkState = DataPointStore.create();
        lifecycleListener = AppStateMonitor.create(getContext(), getScheduler());
        dataStore = TrackerComponentsImpl.create(getContext(), getScheduler(), config.getStartTime());
        deviceInfo = DeviceInfoImpl.create();
        sessionParams = ConsentStore.create(getScheduler());
        pushEventSink = ModuleManagerImpl.create(getContext());

        // Jobs
        initJob = JobController.create(this, config);
        // Each job is created with this controller, which implements JobCompletionListener, as its
        // first argument.
        sessionJob = SessionJob.create(this, dataStore, config, sdkState, deviceInfo);
        firstLaunchJob = FirstLaunchJob.create(this, dataStore, config);
        attributionJob = AttributionJob.create(this, dataStore, config);
        identityJob = IdentityJob.create(this, dataStore, config);
        registrationJob = RegistrationJob.create(this, config, sdkState, deviceInfo);
        installCheckJob = JobFactory.create(this, dataStore, config, sdkState, deviceInfo, keyValueStore);
        installPersistJob = UpdateInstallJob.create(this, dataStore, config, sdkState, deviceInfo);
        sessionCheckJob = PushCheckJob.create(this, dataStore, config, sdkState, deviceInfo);
        sessionTimeoutJob = SessionTimeoutJob.create(this, dataStore, config, sdkState, deviceInfo, keyValueStore);
        sendJob = QueueSendJob.create(this, dataStore, config);

        // Defaults
        sdkState.getSettings()
                .setInstanceId(config.getInstanceId());
        sdkState.getSettings()
                .setSessionKey(config.getSessionKey());
        sdkState.getSettings()
                .setSdkVersion(config.getSdkVersion());
        sdkState.getSettings()
                .setSdkBuild("18");
        sdkState.getSettings()
                .setRequestedDeviceId(config.getDeviceId());

        // Modules
        if (config.getCachedResult() != null) {
            pushEventSink.setCachedResult(config.getCachedResult());
        }
        // Any cached result is handed over before the modules load; listener and host are set
        // after loading, and the module list is read for the settings only after all four load
        // calls.
        pushEventSink.loadCoreModule();
        pushEventSink.loadEventsModule();
        pushEventSink.loadEngagementModule();
        pushEventSink.loadExtensionsModule();
        pushEventSink.setTrackerListener(this);
        pushEventSink.setControllerHost(this);
        sdkState.getSettings()
                .setModules(pushEventSink.getRegisteredModules());

        LOGGER.debug("Registered Modules");
        LOGGER.debug(pushEventSink.getRegisteredModules().toJsonString());
    }

    @Override
    public void onUncaughtException(@NonNull final Thread thread, @NonNull final Throwable exception) {
        LOGGER.error("UncaughtException, " + thread.getName());
        LOGGER.error("UncaughtException", exception);
    }

    @Override
    public synchronized void onWorkerStart() {
        // The initialized flag is refreshed from the subscription manager on every worker start;
        // only when it is inactive does the init job start again.
        final boolean initialized = sessionParams.isActive();
        config.getState().setInitialized(initialized);
        if (!initialized) {
            // Start init if the tracker is uninitialized
            startInit();
        }
    }

    public final void startInit() {
        initJob.start();
    }

    /**
     * Deeplink requests are queued rather than run at once, so a request made before the
     * components load waits until flushPendingJobs starts it after init.
     */
    @WorkerThread
    @Override
    public synchronized void enqueueDeeplink(@NonNull final String url, long timeoutMillis,
            @NonNull final ResultCallback callback) {
        // An empty url selects a deferred deeplink lookup and any other url a direct one; each
        // kind has its own queue, so neither waits behind the other.
        if (url.isEmpty()) {
            final Job deferredDeeplinkJob = DeferredDeeplinkJob.create(this, dataStore, config, sdkState, this, timeoutMillis, callback);
            deferredDeeplinkJobs.offer(deferredDeeplinkJob);
            runNextJob(deferredDeeplinkJobs);
        } else {
            final Job deeplinkJob = StandardDeeplinkJob.create(this, dataStore, config, sdkState, url, timeoutMillis, callback);
            deeplinkJobs.offer(deeplinkJob);
            runNextJob(deeplinkJobs);
        }
    }

    @WorkerThread
    @Override
    public synchronized void onPushToken(@NonNull final String token) {
        // Token jobs carry a token and a null permission flag, while setPushEnabled queues the
        // reverse shape; both share pushTokenJobs, so token and permission updates run in the
        // order they arrive.
        final Job pushTokenJob = PushTokenJob.create(this, dataStore, config, sdkState, deviceInfo, token, null);
        pushTokenJobs.offer(pushTokenJob);
        runNextJob(pushTokenJobs);
    }

    /**
     * Only onForegroundChanged passes true; queue additions and the session check job pass false.
     */
    @WorkerThread
    public final void checkSessionTimeout(final boolean isBackground) {
        // Ensure the components are loaded
        if (!dataStore.isReady()) return;

        // Ensure initial session has completed
        if (!sessionJob.isCompleted()) return;

        // Cancel pending session timeout job
        if (isBackground && sessionTimeoutJob.isStarted()) {
            // Each background transition restarts the timeout from scratch: a pending run is
            // cancelled here and, when no check below returns early, started again at the end.
            sessionTimeoutJob.cancel();
        }

        // A session times out only on the background path, never on a queue addition
        if (!isBackground) return;

        // Ensure the session timeout job can run
        if (!sessionTimeoutJob.canRun()) return;

        // Ensure the session job is not running
        if (sessionJob.isStarted()) return;

        // Begin the session right away if the session job can run
        if (sessionJob.canRun()) {
            // When the session job can already run, no timeout wait is needed and the new session
            // begins immediately.
            beginSession();
            return;
        }

        // Start session timeout job
        sessionTimeoutJob.start();
    }

    @Override
    public synchronized void onWorkerStop() {
        // Pushes the current subscribed keys and registrations into the data point store so the
        // values in effect when the worker stopped are kept there.
        sdkState.setExcludedPackages(sessionParams.getSubscribedKeys());
        sdkState.setExcludedRules(sessionParams.getRegistrations());
    }

    @WorkerThread
    @Override
    public synchronized void enqueueEvent(@NonNull final JsonObjectOps event) {
        // Events go through eventJobs one at a time; onPushReceived also feeds this queue with its
        // "Push Opened" events.
        final Job eventJob = EventJob.create(this, dataStore, config, sdkState, deviceInfo, event);
        eventJobs.offer(eventJob);
        runNextJob(eventJobs);
    }

    @WorkerThread
    @Override
    public synchronized void setPushEnabled(final boolean isGranted) {
        final Job pushTokenJob = PushTokenJob.create(this, dataStore, config, sdkState, deviceInfo, null, isGranted);
        pushTokenJobs.offer(pushTokenJob);
        runNextJob(pushTokenJobs);
    }

    @WorkerThread
    public final void updateGdprConsent() {
        // Consent state and time come from the component store, while the two GDPR flags come from
        // the retry policy's consent config: isGdprEnabled reads isAllowed and isGdprRequired
        // reads isEnabled.
        final PermissionState permissionState = dataStore.getConsent()
                                                         .getConsentState();
        final long consentStatusChanged = dataStore.getConsent()
                                                   .getConsentTime();
        final boolean isGdprEnabled = dataStore.getRetryState()
                                               .getRetryPolicy()
                                               .getConsentConfig()
                                               .getGdprConfig()
                                               .isAllowed();
        final boolean isGdprRequired = dataStore.getRetryState()
                                                .getRetryPolicy()
                                                .getConsentConfig()
                                                .getGdprConfig()
                                                .isEnabled();

        // When allowed, the settings get a gdpr object with "required" and, only for granted
        // consent, "time" from millisToSeconds of the consent time; otherwise the gdpr setting is
        // cleared to null.
        if (isGdprEnabled) {
            final JsonObjectOps gdpr = JsonObjectWrapper.empty();
            gdpr.put("required", isGdprRequired);
            if (permissionState == PermissionState.GRANTED) {
                gdpr.put("time", TimeUtils.millisToSeconds(consentStatusChanged));
            }
            sdkState.getSettings()
                    .setGdpr(gdpr);
        } else {
            sdkState.getSettings()
                    .setGdpr(null);
        }

        // Example: allowed and required with state NOT_ANSWERED sets "_gdpr" to true; the same
        // flags with GRANTED, or required false with any state, set it to false.
        if (isGdprEnabled && isGdprRequired && (
                permissionState == PermissionState.DECLINED ||
                        permissionState == PermissionState.NOT_ANSWERED
        )) {
            // Exclude if enabled and required and not answered or declined
            sessionParams.setSubscribed("_gdpr", true);
        } else {
            // Include if disabled or optional or granted
            sessionParams.setSubscribed("_gdpr", false);
        }
    }

    @WorkerThread
    public synchronized void registerListeners() {
        // All six queues report to onChanged, so any added request triggers a send attempt.
        dataStore.getEventsQueue()
                 .addListener(this);
        dataStore.getUpdatesQueue()
                 .addListener(this);
        dataStore.getIdentityLinkQueue()
                 .addListener(this);
        dataStore.getTokenQueue()
                 .addListener(this);
        dataStore.getSessionQueue()
                 .addListener(this);
        dataStore.getClicksQueue()
                 .addListener(this);

        sessionParams.addListener(this);
        lifecycleListener.registerListener(this);
    }

    @WorkerThread
    @Override
    public synchronized void addDeviceIdentifier(@NonNull final JsonObjectOps deviceIdentifier) {
        // Merges the given identifiers into the stored ones, the given values replacing any equal
        // keys, then writes the result back through the setter.
        final JsonObjectOps current = dataStore.getAttribution()
                                               .getDeviceIdentifiers()
                                               .copy();
        current.putAll(deviceIdentifier);
        dataStore.getAttribution()
                 .setDeviceIdentifiers(current);
    }

    @NonNull
    @Override
    public synchronized String getDeviceId() {
        // A custom device id, when present, wins over the generated one;
        // updateSessionSettingsInternal and the onComplete log use the same rule.
        return ValueConverters.firstNonNull(
                dataStore.getInstall()
                         .getCustomDeviceId(),
                dataStore.getInstall()
                         .getDeviceId()
        );
    }

    @Override
    public synchronized void onEventAdded(@NonNull final Subscription subscription) {
        // Subscriptions added while running are registered at once; those already in the tracker
        // state are registered by loadPersistedState.
        sessionParams.register(subscription);
    }

    @WorkerThread
    public final void beginSession() {
        // Before a new session run, the rotation url, index and date stored in the retry state are
        // loaded into the shared DeeplinkType.Init value and whatever it holds afterwards is
        // written back, so the retry state and that value agree.
        if (!sessionJob.isStarted()) {
            final DeeplinkType deeplinkType = DeeplinkType.Init;
            deeplinkType.loadRotation(
                    dataStore.getRetryState()
                             .getInitRotationUrl(),
                    dataStore.getRetryState()
                             .getInitRotationUrlIndex(),
                    dataStore.getRetryState()
                             .getInitRotationUrlDate()
            );

            dataStore.getRetryState()
                     .setInitRotationUrl(deeplinkType.getRotationUrl());
            dataStore.getRetryState()
                     .setInitRotationUrlIndex(deeplinkType.getRotationUrlIndex());
            dataStore.getRetryState()
                     .setInitRotationUrlDate(deeplinkType.getRotationUrlDate());
        }

        // Posted to the primary thread, so the start runs after this call returns and outside the
        // caller's lock.
        runJobAsync(sessionJob);
    }

    @WorkerThread
    @Override
    public synchronized void onChanged(@NonNull final Queue2 queue, @NonNull final LifecycleEvent event) {
        // Only additions matter here; any other lifecycle event on a queue is ignored.
        if (event != LifecycleEvent.Add) {
            return;
        }
        sendQueuedRequests();
        checkSessionTimeout(false);
    }

    @WorkerThread
    @Override
    public synchronized void onForegroundChanged(final boolean isForeground) {
        // Coming to the foreground restarts init; going to the background only checks whether the
        // session should time out.
        if (isForeground) {
            startInit();
        } else {
            checkSessionTimeout(true);
        }
    }

    @WorkerThread
    public final void updateSessionSettingsInternal() {
        // Rebuilds the settings and editor from the component store and retry policy; it runs
        // after onComplete, after the session job, after the four post-session jobs and after each
        // update install job.
        final AppConfig payload = dataStore.getRetryState()
                                           .getRetryPolicy();
        // A stored app id override wins over the configured app id.
        final String resolvedAppId = ValueConverters.firstNonNull(
                dataStore.getInstall()
                         .getAppIdOverride(),
                config.getAppId()
        );

        sdkState.getSettings()
                .setAppId(resolvedAppId);
        sdkState.getSettings()
                .setDeviceId(getDeviceId());
        // An empty resend id is turned into null by nonEmptyOr, so the init token is either a
        // non-empty string or null.
        sdkState.getSettings()
                .setInitToken(ValueConverters.nonEmptyOr(payload.getResendConfig()
                                                                .getResendId(), null)
                );
        sdkState.getSettings()
                .setInstallInfo(
                        dataStore.getTrackerState()
                                 .getInstallInfo()
                );

        // Allow, exclude and include lists come from the consent config; the included rules are
        // the DeeplinkType values getJobsToSkip derives from the disabled config sections.
        sdkState.setIncludedPackages(payload.getConsentConfig()
                                            .getAllowList());
        sdkState.setHiddenKeys(payload.getConsentConfig()
                                      .getExcludeList());
        sdkState.setIncludedRules(
                getJobsToSkip(payload)
        );
        sdkState.setTrustedHosts(payload.getConsentConfig()
                                        .getAllowList());
        sdkState.setBlockedHosts(payload.getConsentConfig()
                                        .getIncludeList());

        sdkState.getSettings()
                .setInstallData(
                        dataStore.getInstall()
                                 .getInstallDetails()
                );
        sdkState.getSettings()
                .setAttributionDetails(
                        dataStore.getAttribution()
                                 .getPendingAttribution()
                );
        sdkState.getSettings()
                .setIdentityData(
                        dataStore.getTrackerState()
                                 .getIdentityLinks()
                );
        sdkState.getSettings()
                .setUpdateInfo(
                        dataStore.getTrackerState()
                                 .getUpdateInfo()
                );

        sdkState.getEditor()
                .setDeviceAttributes(
                        dataStore.getTrackerState()
                                 .getDeviceAttributes()
                );
        sdkState.getEditor()
                .setDeviceFlags(
                        dataStore.getTrackerState()
                                 .getDeviceFlags()
                );
        sdkState.getEditor()
                .setDeviceExtras(
                        dataStore.getTrackerState()
                                 .getDeviceExtras()
                );
        sdkState.getEditor()
                .setCustomDeviceIdentifiers(
                        dataStore.getTrackerState()
                                 .getCustomDeviceIdentifiers()
                );
        sdkState.getEditor()
                .setOptedOut(
                        dataStore.getTrackerState()
                                 .isOptedOut()
                );

        // Both calls configure shared state from the tracking config: the key value store and the
        // static DeeplinkType url setup.
        keyValueStore.configure(
                payload.getTrackingConfig()
                       .toConfigMap()
        );
        DeeplinkType.configure(
                payload.getTrackingConfig()
                       .getUrlConfig()
        );

        // Rules are restored first, then the "_alat" and "_dlat" flags are set from the opt-out
        // and limit ad tracking values, and only then are the subscribed keys read, so the copied
        // lists include those two flags.
        sessionParams.restore(
                payload.getConsentConfig()
                       .getRules()
        );
        sessionParams.setSubscribed(
                "_alat",
                dataStore.getTrackerState()
                         .isOptedOut()
        );
        sessionParams.setSubscribed(
                "_dlat",
                sdkState.getEditor()
                        .isLimitAdTracking()
        );
        sdkState.setExcludedPackages(sessionParams.getSubscribedKeys());
        sdkState.setExcludedRules(sessionParams.getRegistrations());
        config.getState()
              .setInitialized(sessionParams.isActive());

        // GDPR
        updateGdprConsent();

        // Session
        if (dataStore.getRetryState()
                     .hasConfig()) {
            // Session data is copied only when the retry state has a config; otherwise the
            // previous session data stays in the settings.
            sdkState.getSettings()
                    .setSessionData(dataStore.getRetryState()
                                                .getRetryPolicy()
                                                .getSessionConfig()
                                                .toConfigMap());
        }

        // Enabled
        final boolean enabled = dataStore.getRetryState()
                                         .isReady();
        // The enabled flag follows the retry state's readiness and is set last, after every other
        // field above.
        sdkState.setEnabled(enabled);
    }

    @WorkerThread
    @Override
    public synchronized void setEnabled(final boolean isEnabled) {
        // Disabling is handled like going to the background and enabling like coming to the
        // foreground, which restarts init.
        deviceInfo.setEnabled(isEnabled);
        onForegroundChanged(isEnabled);
    }

    @Override
    public synchronized void onTrackingEnabledChanged(final boolean enabled) {
        // A false value restarts init; a true value changes nothing here.
        if (!enabled) {
            startInit();
        }
    }

    @WorkerThread
    public final void loadPersistedState() {
        // Runs while onComplete holds the controller lock and also locks the tracker state, so
        // cache and listener changes arriving from the host wait until every section below has
        // merged persisted and host values.
        final TrackerState trackerState = config.getState();
        synchronized (config.getState()) {
            {
                // Device Identifiers
                final JsonObjectOps deviceIdentifiers = dataStore.getTrackerState()
                                                                 .getCustomDeviceIdentifiers();
                // Cache entries are merged over the stored identifiers, so the cache wins on equal
                // keys; the store is written only when the cache had entries.
                if (trackerState.getPrimaryCache()
                                .hasEntries()) {
                    deviceIdentifiers.putAll(trackerState.getPrimaryCache()
                                                        .snapshot());
                    dataStore.getTrackerState()
                             .setCustomDeviceIdentifiers(deviceIdentifiers);
                }
                // The cache is then replaced with the merged map so both sides agree; the listener
                // is added only afterwards, so this rewrite does not reach onPut.
                trackerState.getPrimaryCache()
                            .replaceAll(deviceIdentifiers);
                config.getState()
                      .getPrimaryCache()
                      .addListener(this);
            }
            {
                // OptOut
                final boolean optedOut = dataStore.getTrackerState()
                                                  .isOptedOut();
                // A host opt-out value that differs from the stored one queues an update install
                // job, which is not started here but later by flushPendingJobs; with no host
                // value, or the same one, the stored value is copied into the state.
                if (trackerState.hasOptedOut() && trackerState.isOptedOut() != optedOut) {
                    final Job updateInstallJob = UpdateInstallJob.createWithOptOut(
                            this,
                            dataStore,
                            config,
                            sdkState,
                            deviceInfo,
                            trackerState.isOptedOut()
                    );
                    updateInstallJobs.offer(updateInstallJob);
                } else {
                    trackerState.setOptedOut(optedOut);
                }
                config.getState()
                      .addOptedOutListener(this);
            }
            {
                // IdentityLinks
                final JsonObjectOps identityLinks = dataStore.getTrackerState()
                                                             .getIdentityLinks();
                if (trackerState.getSecondaryCache()
                                .hasEntries()) {
                    final JsonObjectOps localIdentityLinks = trackerState.getSecondaryCache()
                                                                         .snapshot();
                    // The difference is taken before putAll, since after the merge the stored
                    // links would already contain the local ones and no job would be queued.
                    final JsonObjectOps mergedIdentityLinks = identityLinks.difference(localIdentityLinks);

                    identityLinks.putAll(localIdentityLinks);

                    // Queue an identity link job for each string value
                    for (final String identityLinkKey : mergedIdentityLinks.keys()) {
                        // Only string values queue an identity link job; any other value type is
                        // merged but skipped here.
                        final String identityLinkValue = mergedIdentityLinks.getString(identityLinkKey, null);
                        if (identityLinkValue == null) {
                            continue;
                        }
                        final Job identityLinkJob = UpdateIdentityLinkJob.create(
                                this,
                                dataStore,
                                config,
                                sdkState,
                                deviceInfo,
                                identityLinkKey,
                                identityLinkValue
                        );
                        identityLinkJobs.offer(identityLinkJob);
                    }
                }
                trackerState.getSecondaryCache()
                            .replaceAll(identityLinks);
                config.getState()
                      .getSecondaryCache()
                      .addListener(this);
            }
            {
                // Deeplink
                if (trackerState.getTertiaryCache()
                                .hasEntries()) {
                    sdkState.getSettings()
                            .setDeferredDeeplinkPrefetch(
                                    trackerState.getTertiaryCache()
                                                .snapshot()
                            );
                }
                config.getState()
                      .getTertiaryCache()
                      .addListener(this);
            }
            {
                // Subscriptions
                for (final Subscription subscription : trackerState.getEvents()) {
                    sessionParams.register(subscription);
                }
                for (final Map.Entry<String, Boolean> subscription : trackerState.getFlags()
                                                                                 .entrySet()) {
                    sessionParams.setSubscribed(
                            subscription.getKey(),
                            subscription.getValue()
                    );
                }
                config.getState()
                      .addEventListener(this);
            }
            {
                // Install
                final boolean initialized = dataStore.getInstall()
                                                     .isLaunchMode();
                // The previous launch mode is read before it is overwritten; launch mode becomes
                // true only when a custom app id exists and is enabled.
                dataStore.getInstall()
                         .setLaunchMode(config.hasCustomAppId() && config.isCustomAppIdEnabled());
                // When a custom app id exists, was in launch mode before and is now disabled, the
                // stored attribution timestamp and record are reset to zero and empty.
                if (config.hasCustomAppId() && initialized && !config.isCustomAppIdEnabled()) {
                    dataStore.getTrackerState()
                             .setAttributionTimestamp(0L);
                    dataStore.getTrackerState()
                             .setAttributionRecord(AttributionRecord.empty());
                }
                config.getState()
                      .addTrackingEnabledListener(this);
            }
            {
                // Consent
                if (config.getState()
                          .getConsentStatus() != PermissionState.NOT_ANSWERED) {
                    // An answered consent status from the host overrides the stored one and stamps
                    // the current time; then the host state takes the stored value, so an
                    // unanswered host status picks up any earlier stored answer.
                    dataStore.getConsent()
                             .setConsentState(config.getState()
                                                    .getConsentStatus());
                    dataStore.getConsent()
                             .setConsentTime(TimeUtils.nowMillis());
                }
                config.getState()
                      .setConsentStatus(
                              dataStore.getConsent()
                                       .getConsentState()
                      );
                config.getState()
                      .addConsentListener(this);
            }
        }
    }

    @WorkerThread
    @Override
    public synchronized void onJobCompleted(@NonNull final Job job, final boolean success) {
        // Elapsed time is measured from the configured start time, so the trace shows where each
        // job finished within startup.
        LOGGER.trace(job.getId() + " " + (success ? "succeeded" : "failed") + " at " + TimeUtils.secondsSince(config.getStartTime()) + " seconds with a duration of " + TimeUtils.toSecondsDouble(job.getElapsedTime()) + " seconds");

        // A failed job stops here: no queue head is removed and no next step of the chain starts
        // from this call.
        if (!success) {
            LOGGER.debug("Job failed, aborting");
            return;
        }

        if (job == sendJob) {
            // Tickets queued while the job was finishing are sent by a new run.
            for (final Queue2 queue : QueueSendJob.queues(dataStore)) {
                // Only the first non-empty queue matters; one send run covers the rest.
                if (!queue.isEmpty()) {
                    sendQueuedRequests();
                    return;
                }
            }
            return;
        }

        // After init, queued requests are released first and the session begins after them.
        if (job == initJob) {
            flushPendingJobs();
            beginSession();
            return;
        }

        // Settings are rebuilt before the pending queues flush, so released jobs see the session's
        // values; the four follow-up jobs are then posted to run side by side.
        if (job == sessionJob) {
            updateSessionSettingsInternal();

            flushPendingJobs();

            runJobAsync(firstLaunchJob);
            runJobAsync(attributionJob);
            runJobAsync(identityJob);
            runJobAsync(registrationJob);
            return;
        }

        if (job == firstLaunchJob ||
                job == attributionJob ||
                job == identityJob ||
                job == registrationJob) {
            // Whichever of the four finishes last triggers the next step; earlier completions only
            // return.
            if (
                    firstLaunchJob.isCompleted() &&
                            attributionJob.isCompleted() &&
                            identityJob.isCompleted() &&
                            registrationJob.isCompleted()
            ) {
                updateSessionSettingsInternal();

                DiagnosticLogger.logWarning(
                        LOGGER,
                        "The install " + (dataStore.getTrackerState()
                                                   .isInstallSent() ? "has already" : "has not yet") + " been sent"
                );

                // Run install check job
                runJobAsync(installCheckJob);
            }
            return;
        }

        // The attribution queue is advanced here, after the install check; requests queued before
        // then wait until this point or until flushPendingJobs.
        if (job == installCheckJob) {
            runNextJob(attributionJobs);

            // Run install persistence job
            runJobAsync(installPersistJob);
            return;
        }

        if (job == installPersistJob) {
            // This branch returns after starting the session check job. The session check job is
            // a different object, so the next test fails for it.
            runJobAsync(sessionCheckJob);
            return;
        }
        if (job == sessionCheckJob) {
            // Check the session timeout
            checkSessionTimeout(false);
            return;
        }

        // Queued job kinds are matched by class or by id string; each match removes its queue's
        // head and starts the next job of that kind.
        if (job instanceof StandardDeeplinkJob ||
                job.getId()
                   .equals("JobProcessStandardDeeplink")) {
            completeJob(deeplinkJobs);
            return;
        }

        if (job instanceof DeferredDeeplinkJob ||
                job.getId()
                   .equals("JobProcessDeferredDeeplink")) {
            completeJob(deferredDeeplinkJobs);
            return;
        }
        if (job instanceof RetrieveAttributionJob ||
                job.getId()
                   .equals("JobRetrieveInstallAttribution")) {
            completeJob(attributionJobs);
            return;
        }
        if (job instanceof EventJob ||
                job.getId()
                   .equals("JobEvent")) {
            completeJob(eventJobs);
            return;
        }
        if (job instanceof UpdateInstallJob ||
                job.getId()
                   .equals("JobUpdateInstall")) {
            // Settings are rebuilt before the next update install job starts, so it works from the
            // state the finished one left.
            updateSessionSettingsInternal();

            completeJob(updateInstallJobs);
            return;
        }
        if (job instanceof UpdateIdentityLinkJob ||
                job.getId()
                   .equals("JobUpdateIdentityLink")) {
            completeJob(identityLinkJobs);
            return;
        }
        if (job instanceof PushTokenJob ||
                job.getId()
                   .equals("JobPush")) {
            completeJob(pushTokenJobs);
        }
    }

    @WorkerThread
    @Override
    public synchronized void enqueueAttribution(@NonNull final InstallCallback callback) {
        // Attribution requests queue up; runNextJob starts one only when the gate conditions
        // allow.
        final Job getAttributionJob = RetrieveAttributionJob.create(this, dataStore, config, sdkState, deviceInfo, callback);
        attributionJobs.offer(getAttributionJob);
        runNextJob(attributionJobs);
    }

    public final void runJobAsync(@NonNull final Job job) {
        // Only fixed jobs are started this way; queued jobs are started directly by runNextJob on
        // the calling thread.
        getScheduler().runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                job.start();
            }
        });
    }

    @WorkerThread
    public final void completeJob(@NonNull final ArrayDeque<Job> queue) {
        // Removes the head, which is the job that just finished, and tries the next one; on an
        // empty queue poll returns null and runNextJob starts nothing.
        queue.poll();
        runNextJob(queue);
    }

    @Override
    public synchronized void onFlagChanged(@NonNull final String key, final boolean subscribed) {
        // Host flag changes pass straight to the subscription manager under the same key.
        sessionParams.setSubscribed(key, subscribed);
    }

    @WorkerThread
    @Override
    public synchronized void onActivityResumed(@NonNull final Activity activity) {
        // Empty implementation
    }

    @Override
    public synchronized void shutdown(boolean success) {
        // Cancel jobs
        initJob.cancel();
        // Only the fixed jobs are cancelled; the deques are emptied further down.
        sessionJob.cancel();
        firstLaunchJob.cancel();
        attributionJob.cancel();
        identityJob.cancel();
        registrationJob.cancel();
        installCheckJob.cancel();
        installPersistJob.cancel();
        sessionCheckJob.cancel();
        sessionTimeoutJob.cancel();
        sendJob.cancel();

        // Dispose components
        dataStore.setEnabled(success);
        // success is passed to the component store's setEnabled before the other components shut
        // down.
        lifecycleListener.shutdown();
        deviceInfo.shutdown();
        sessionParams.shutdown();

        // Dispose modules
        pushEventSink.shutdown();

        // Dispose queues
        attributionJobs.clear();
        deeplinkJobs.clear();
        deferredDeeplinkJobs.clear();
        eventJobs.clear();
        pushTokenJobs.clear();
        updateInstallJobs.clear();
        identityLinkJobs.clear();
    }

    @WorkerThread
    @Override
    public synchronized void onComplete() {
        // Persisted state must load before the settings rebuild, and both come before listeners
        // are registered, so the first callbacks find merged state.
        loadPersistedState();
        updateSessionSettingsInternal();
        registerListeners();

        // Device info starts only after the settings hold the merged state.
        deviceInfo.start();

        DiagnosticLogger.logWarning(
                LOGGER,
                "This " + (dataStore.getInstall()
                                    .isFirstLaunch() ? "is" : "is not") + " the first tracker SDK launch"
        );

        // Logs the device id chosen by the same custom-first rule as getDeviceId.
        DiagnosticLogger.logInfo(
                LOGGER,
                "The kochava device id is " + ValueConverters.firstNonNull(
                        dataStore.getInstall()
                                 .getCustomDeviceId(),
                        dataStore.getInstall()
                                 .getDeviceId()
                )
        );

        // Start init job
        startInit();
    }

    @WorkerThread
    public final void flushPendingJobs() {
        // Tries the head of every deque once, then attempts a send; a head that is already
        // completed or cannot run stays where it is.
        runNextJob(deeplinkJobs);
        runNextJob(deferredDeeplinkJobs);
        runNextJob(attributionJobs);
        runNextJob(updateInstallJobs);
        runNextJob(identityLinkJobs);
        runNextJob(pushTokenJobs);
        runNextJob(eventJobs);
        sendQueuedRequests();
    }

    /** Starts sending the queued tickets unless a send is running or the tracker sleeps. */
    @WorkerThread
    public final void sendQueuedRequests() {
        if (dataStore.isReady() && sendJob.canRun()) {
            sendJob.start();
        }
    }

    @WorkerThread
    @Override
    public synchronized void addAppIdentifier(@NonNull final JsonObjectOps appIdentifier) {
        // Same merge as addDeviceIdentifier, applied to app identifiers in the tracker state.
        final JsonObjectOps current = dataStore.getTrackerState()
                                               .getAppIdentifiers()
                                               .copy();
        current.putAll(appIdentifier);

        dataStore.getTrackerState()
                 .setAppIdentifiers(current);

    }

    @NonNull
    @Override
    public TaskDispatcher getScheduler() {
        // Reads only config, which is why the constructor can use it before the other fields are
        // assigned.
        return config.getStorage();
    }

    @WorkerThread
    public final void runNextJob(@NonNull final ArrayDeque<Job> queue) {
        final Job job = queue.peek();
        // No job starts before the components load or while the tracker sleeps (the tracking
        // enabled flag holds the sleep state). A completed head blocks its queue until
        // completeJob removes it.
        if (!dataStore.isReady() || config.getState().isTrackingEnabled() || job == null || job.isCompleted()
                || !job.canRun()) return;
        // Example: with two events queued, the first starts here and the second waits; when the
        // first completes, completeJob polls it and this method starts the second.
        job.start();
    }

    @WorkerThread
    @Override
    public synchronized void onOptedOutChanged(final boolean isOptedOut) {
        // Each opt-out change queues its own update install job, so several quick changes are
        // applied one after another.
        final Job updateInstallJob = UpdateInstallJob.createWithOptOut(
                this,
                dataStore,
                config,
                sdkState,
                deviceInfo,
                isOptedOut
        );
        updateInstallJobs.offer(updateInstallJob);
        runNextJob(updateInstallJobs);
    }

    @WorkerThread
    @Override
    public synchronized void onPushReceived(@NonNull String data, @NonNull String id) {
        // Blank data, data equal to "{}" or a blank id are ignored before the duplicate list is
        // touched.
        if (StringUtils.isNullOrBlank(data) ||
                data.equals("{}") ||
                StringUtils.isNullOrBlank(id)) {
            LOGGER.debug("Invalid or test push campaign, ignoring. ");
            return;
        }

        final JsonArrayOps recently = dataStore.getAttribution()
                                               .getRecentPushIds();
        if (recently.contains(id)) {
            LOGGER.debug("Duplicate push message ID, ignoring. " + id);
            return;
        }
        // Only the five newest ids are kept: adding a sixth id removes index 0, the oldest.
        recently.add(id, true);
        while (recently.length() > 5) {
            recently.remove(0);
        }

        // The raw data is nested under payload and wrapped in a "Push Opened" event that enters
        // eventJobs like any other event.
        final JsonObjectOps pushContext = JsonObjectWrapper.empty();
        pushContext.put("kochava", data);
        final JsonObjectOps eventPayload = JsonObjectWrapper.empty();
        eventPayload.put("payload", pushContext);
        final JsonObjectOps pushEvent = JsonObjectWrapper.empty();
        pushEvent.put("event_name", "Push Opened");
        pushEvent.put("event_data", eventPayload);
        this.enqueueEvent(pushEvent);
    }

    @WorkerThread
    public final void completeJobAndContinue(@NonNull final ArrayDeque<Job> queue) {
        completeJob(queue);
    }

    @WorkerThread
    @Override
    public synchronized void onPut(@NonNull final Cache cache, @NonNull final String key) {
        // A missing value for the key ends processing; each cache below is handled independently.
        final JsonValueOps value = cache.get(key);
        if (value == null) return;
        // Only string values in the secondary cache queue an identity link job.
        if (cache == config.getState()
                           .getSecondaryCache() && value.getType() == JsonType.String) {
            LOGGER.debug("Process registered identity link");
            final Job identityLinkJob = UpdateIdentityLinkJob.create(
                    this,
                    dataStore,
                    config,
                    sdkState,
                    deviceInfo,
                    key,
                    value.asString()
            );
            identityLinkJobs.offer(identityLinkJob);
            runNextJob(identityLinkJobs);
        }
        if (cache == config.getState()
                           .getPrimaryCache()) {
            LOGGER.debug("Process registered custom device identifier");
            // Single new entries in the primary cache are merged into the stored custom device
            // identifiers.
            final JsonObjectOps deviceIdentifiers = dataStore.getTrackerState()
                                                             .getCustomDeviceIdentifiers();
            deviceIdentifiers.put(key, value);
            dataStore.getTrackerState()
                     .setCustomDeviceIdentifiers(deviceIdentifiers);
        }
        if (cache == config.getState()
                           .getTertiaryCache()) {
            LOGGER.debug("Process registered deffered deeplink prefetch");
            // The whole tertiary cache is copied into the settings on every put, not just the
            // changed key.
            sdkState.getSettings()
                    .setDeferredDeeplinkPrefetch(
                            config.getState()
                                  .getTertiaryCache()
                                  .snapshot()
                    );
        }
    }

    @Override
    public synchronized void onRemove(@NonNull final Cache cache, @NonNull final String key) {
        // Empty implementation
    }

    @NonNull
    @Override
    public synchronized InstallData getAttributionResult() {
        // Reads the stored attribution record's result; after loadPersistedState resets the record
        // this reflects the empty record.
        return dataStore.getTrackerState()
                        .getAttributionRecord()
                        .getResult();
    }

    @NonNull
    @WorkerThread
    public final List<DeeplinkType> getJobsToSkip(@NonNull final AppConfig payload) {
        // Example: with attribution and idle config disabled and the other two enabled, the list
        // is SessionBegin, SessionEnd, GetAttribution; with all four enabled it is empty.
        final List<DeeplinkType> result = new ArrayList<>();
        if (!payload.getAttributionConfig()
                    .isEnabled()) {
            result.add(DeeplinkType.SessionBegin);
            result.add(DeeplinkType.SessionEnd);
        }
        if (!payload.getConversionConfig()
                    .isEnabled()) {
            result.add(DeeplinkType.PushTokenAdd);
            result.add(DeeplinkType.PushTokenRemove);
        }
        if (!payload.getPushConfig()
                    .isUpdatesEnabled()) {
            result.add(DeeplinkType.Update);
        }
        if (!payload.getIdleConfig()
                    .isEnabled()) {
            result.add(DeeplinkType.GetAttribution);
        }
        return result;
    }

    @NonNull
    public Context getContext() {
        return config.getContext();
    }

    @Override
    public void onConsentStatusChanged(@NonNull final PermissionState consentStatus) {
        // Every change stores the new state and the current time, then recomputes the GDPR
        // settings and the "_gdpr" flag.
        dataStore.getConsent()
                 .setConsentState(consentStatus);
        dataStore.getConsent()
                 .setConsentTime(TimeUtils.nowMillis());
        updateGdprConsent();
    }

    @Override
    public synchronized void start() {
        // Only registers for completion; loading and init happen later in onComplete.
        dataStore.addCompletionListener(this);
    }

}
