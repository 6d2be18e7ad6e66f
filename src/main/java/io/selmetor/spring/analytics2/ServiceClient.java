/*
 * Sends analytics requests to a bound measurement service, and queues them while no binding
 * exists. Each public request checks the thread and initialization, builds AppMetadata with
 * buildRequestInfo, and wraps the work in a task for runWhenConnected. That method runs the task
 * at once when service is set; otherwise it queues it, starts a 60-second reconnect timer and
 * calls bindService. When the binding arrives, onServiceConnected stores the interface, restarts
 * the idle timer and drains the queue. isServiceAvailable chooses, once per instance, between the
 * device service and the app's own AppMeasurementService, caching the choice and in some cases
 * saving it under "use_service".
 */
package io.selmetor.spring.analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.zzcf;

import io.selmetor.spring.binding.ServiceBinder;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@VisibleForTesting
public final class ServiceClient extends InitializableComponent {
    /**
     * Built with this client; bindService connects through it, and unbindService passes it to the
     * binder as the handle to unbind.
     */
    public final ServiceConnection connection;

    /**
     * Non-null exactly while connected, since isConnected tests only this. It is set in
     * onServiceConnected and cleared by unbindService, onServiceDisconnected and clearService.
     */
    public IMeasurementService service;

    /**
     * Stays null until isServiceAvailable first runs, then holds its decision for the life of this
     * instance; getCachedUseService exposes it.
     */
    public volatile Boolean cachedUseService;

    /**
     * Restarted by scheduleUpload with the SERVICE_IDLE_TIMEOUT delay on each new connection.
     */
    public final DelayedWorker uploadScheduler;

    public final HourTimer throttler;

    /**
     * Holds tasks that arrived while disconnected, in arrival order, capped at 1000 by
     * runWhenConnected and emptied by flushQueue.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Scheduled for 60000 ms each time a task is queued and cancelled once flushQueue has drained
     * the queue.
     */
    public final DelayedWorker reconnectScheduler;

    public ServiceClient(AnalyticsCore analyticsCore) {
        super(analyticsCore);
        throttler = new HourTimer(analyticsCore.getClock());
        connection = new ServiceConnection(this);
        uploadScheduler = new InactivityTask(this, analyticsCore);
        reconnectScheduler = new QueuedTaskWarning(this, analyticsCore);
    }

    @WorkerThread
    public final void scheduleUpload() {
        checkThread();
        throttler.markStart();
        analytics.getUploader();
        uploadScheduler.schedule(((Long) Constants.SERVICE_IDLE_TIMEOUT.get(null)).longValue());
    }

    @WorkerThread
    public final void getGmpAppId(zzcf callback) {
        checkThread();
        checkInitialized();
        // Passing false leaves appInstanceId null in the metadata; logEvent,
        // setConditionalUserProperty, setUserProperty, resetAnalyticsData and getSessionId pass
        // true instead.
        AppMetadata metadata = buildRequestInfo(false);
        runWhenConnected(new GmpAppIdTask(this, metadata, callback));
    }

    @WorkerThread
    public final void getConditionalUserProperties(AtomicReference atomicReference, String ignored, String origin, String name, boolean includeInternal) {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        // The second string parameter is not used; null goes to the task in its place.
        runWhenConnected(new UserPropertyFetcher(this, atomicReference, null, origin, name, metadata, includeInternal));
    }

    @WorkerThread
    public final void getUserPropertiesWithKey(AtomicReference atomicReference, String ignored, String origin, String name) {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        runWhenConnected(new FetchConditionalPropertiesTask(this, atomicReference, null, origin, name, metadata));
    }

    @WorkerThread
    public final void fetchAppInstanceId(AtomicReference atomicReference) {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        runWhenConnected(new AppInstanceIdRequestTask(this, atomicReference, metadata));
    }

    @WorkerThread
    public final void sendEventBundle(zzcf callback, EventInfo eventInfo, String origin) {
        checkThread();
        checkInitialized();
        // A non-zero status means the callback gets an empty byte array at once and no task is
        // queued.
        if (analytics.getUtils().checkServiceAvailability(12451000) != 0) {
            analytics.getLogger().getWarnLogger().log("Not bundling data. Service unavailable or out of date");
            analytics.getUtils().reportResult(callback, new byte[0]);
            return;
        }
        runWhenConnected(new EventUploadRunnable(this, eventInfo, origin, callback));
    }

    @WorkerThread
    public final void logEvent(EventInfo eventInfo, String origin) {
        Preconditions.checkNotNull(eventInfo);
        checkThread();
        checkInitialized();
        isLocalOnly();
        // The local write comes before runWhenConnected, so the local copy exists even if the
        // queue is full and the task is dropped; the returned flag goes to the task.
        boolean stored = analytics.getHttpManager().writeEvent(eventInfo);
        AppMetadata metadata = buildRequestInfo(true);
        runWhenConnected(new LogEventTask(this, true, metadata, stored, eventInfo, origin));
    }

    @WorkerThread
    public final void setConditionalUserProperty(ConditionalPropertyParcel conditionalPropertyParcel) {
        Preconditions.checkNotNull(conditionalPropertyParcel);
        checkThread();
        checkInitialized();
        analytics.getThreadChecker();
        boolean stored = analytics.getHttpManager().writeConditionalProperty(conditionalPropertyParcel);
        // The task receives both a new ConditionalPropertyParcel built from the argument and the
        // argument itself.
        ConditionalPropertyParcel conditionalUserProperty = new ConditionalPropertyParcel(conditionalPropertyParcel);
        AppMetadata metadata = buildRequestInfo(true);
        runWhenConnected(new ConditionalPropertyTask(this, true, metadata, stored, conditionalUserProperty, conditionalPropertyParcel));
    }

    @WorkerThread
    public final void setUserProperty(UserAttributeParcel userAttributeParcel) {
        checkThread();
        checkInitialized();
        isLocalOnly();
        // As in logEvent, the local write happens first and its result is handed to the task.
        boolean stored = analytics.getHttpManager().writeUserProperty(userAttributeParcel);
        AppMetadata metadata = buildRequestInfo(true);
        runWhenConnected(new UserPropertyTask2(this, metadata, stored, userAttributeParcel));
    }

    @WorkerThread
    public final void fetchEvents(zzcf callback, String origin, String name) {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        runWhenConnected(new FetchConditionalPropertiesLoader(this, origin, name, metadata, callback));
    }

    @WorkerThread
    public final void fetchUserProperties(zzcf callback, String origin, String name, boolean includeInternal) {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        runWhenConnected(new FetchUserPropertiesTask(this, origin, name, metadata, includeInternal, callback));
    }

    @WorkerThread
    public final void resetAnalyticsData() {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(true);
        // Local data is reset at once, whether or not a connection exists; only the service-side
        // reset waits for the binding.
        analytics.getHttpManager().resetData();
        runWhenConnected(new ResetDataTask(this, metadata));
    }

    @WorkerThread
    public final void resetUploads() {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        isLocalOnly();
        // Local entries are cleared right away, before the service task is queued.
        analytics.getHttpManager().clearEntries();
        runWhenConnected(new ResetUploadsTask(this, metadata));
    }

    @WorkerThread
    public final void getSessionId() {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(true);
        runWhenConnected(new SessionIdTask(this, metadata));
    }

    @WorkerThread
    public final void maybeResetSession(boolean clearLocal) {
        checkThread();
        checkInitialized();
        // With clearLocal true, stored entries are cleared first; the service is asked to reset
        // only when isServiceVersionSupported holds.
        if (clearLocal) {
            isLocalOnly();
            analytics.getHttpManager().clearEntries();
        }
        if (isServiceVersionSupported()) {
            AppMetadata metadata = buildRequestInfo(false);
            runWhenConnected(new ServiceResetSessionTask(this, metadata));
        }
    }

    @WorkerThread
    public final boolean isServiceVersionSupported() {
        checkThread();
        checkInitialized();
        // When the in-app implementation is in use, no version limit applies and the answer is
        // true.
        if (!isServiceAvailable()) {
            return true;
        }
        // Otherwise the app's APK version must be at least MIN_SERVICE_VERSION.
        return (analytics.getUtils().getApkVersion() >= ((Integer) Constants.MIN_SERVICE_VERSION.get(null)).intValue());
    }

    /**
     * Consent is left to the device service only when that service is used and new enough to
     * apply it; the app's own implementation never overrides it.
     */
    @WorkerThread
    public final boolean isConsentOverridden() {
        return isServiceAvailable() && isServiceVersionSupported();
    }

    @WorkerThread
    public final boolean isConnected() {
        checkThread();
        checkInitialized();
        return service != null;
    }

    @WorkerThread
    public final void sendBundle(Bundle bundle) {
        checkThread();
        checkInitialized();
        AppMetadata metadata = buildRequestInfo(false);
        runWhenConnected(new SendDefaultParamsTask(this, metadata, bundle));
    }
    @WorkerThread
    public final void registerEventListener(ConditionalProperty eventListener) {
        checkThread();
        checkInitialized();
        // Unlike the other requests, this builds no AppMetadata.
        runWhenConnected(new RegisterListenerTask(this, eventListener));
    }

    @WorkerThread
    public final void runWhenConnected(Runnable runnable) throws IllegalStateException {
        checkThread();
        if (isConnected()) {
            runnable.run();
            return;
        }
        long size = (long) pendingTasks.size();
        analytics.getUploader();
        if (size >= 1000) {
            analytics.getLogger().getErrorLogger().log("Discarding data. Max runnable queue size reached");
            return;
        }
        pendingTasks.add(runnable);
        // Every queued task pushes the reconnect timer out again.
        reconnectScheduler.schedule(60000);
        // bindService may leave things unbound (lite mode, or no AppMeasurementService
        // registered); queued tasks then stay pending.
        bindService();
    }

    @WorkerThread
    public final void unbindService() {
        checkThread();
        checkInitialized();
        // The connection is told to disconnect before the binder unbind.
        this.connection.disconnect();
        try {
            ServiceBinder.getInstance().unbind(analytics.getContext(), this.connection);
        } catch (IllegalStateException | IllegalArgumentException unused) {
        }
        service = null;
    }

    @WorkerThread
    public final void bindService() {
        checkThread();
        checkInitialized();
        // Does nothing when already connected. If the device service was chosen, it connects to
        // it; otherwise, unless lite mode is active, it looks for the app's own
        // AppMeasurementService and binds to that.
        if (!isConnected()) {
            if (!isServiceAvailable()) {
                if (!this.analytics.getSettingsHelper().isLiteModeActive()) {
                    analytics.getThreadChecker();
                    List<ResolveInfo> queryIntentServices = analytics.getContext().getPackageManager().queryIntentServices(new Intent().setClassName(analytics.getContext(), "com.google.android.gms.measurement.AppMeasurementService"), 65536);
                    // If the app's manifest has no such service, an error is logged and nothing is
                    // bound.
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        analytics.getLogger().getErrorLogger().log("Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest");
                        return;
                    }
                    // Targets the in-app AppMeasurementService component with the START action.
                    Intent intent = new Intent("com.google.android.gms.measurement.START");
                    Context context = analytics.getContext();
                    analytics.getThreadChecker();
                    intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                    this.connection.connectWithIntent(intent);
                    return;
                }
                return;
            }
            this.connection.connectToService();
        }
    }

    @WorkerThread
    public final void flushQueue() {
        checkThread();
        analytics.getLogger().getVerboseLogger().log("Processing queued up service tasks", pendingTasks.size());
        // Tasks run in arrival order. A RuntimeException from one is logged and the remaining
        // tasks still run.
        for (Runnable runnable : pendingTasks) {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                analytics.getLogger().getErrorLogger().log("Task exception while flushing queue", e);
            }
        }
        // The queue is cleared only after the loop, so failed tasks are dropped along with those
        // that succeeded.
        pendingTasks.clear();
        reconnectScheduler.cancel();
    }

    @VisibleForTesting
    @WorkerThread
    public final void sendStoredData(IMeasurementService measurementService, AbstractSafeParcelable pendingParcel, AppMetadata metadata) {
        checkThread();
        checkInitialized();
        isLocalOnly();
        analytics.getUploader();
        int batchSize = 100;
        // Reads the local store in batches of 100 until a batch comes back short
        for (int round = 0; round < 1001 && batchSize == 100; round++) {
            List parcels = new ArrayList<>();
            List stored = analytics.getHttpManager().readEntries(100);
            if (stored != null) {
                parcels.addAll(stored);
                batchSize = stored.size();
            } else {
                batchSize = 0;
            }
            // pendingParcel joins only a round whose batch came back short, so it follows every
            // stored entry sent before it.
            if (pendingParcel != null && batchSize < 100) {
                parcels.add(pendingParcel);
            }
            int size = parcels.size();
            for (int i = 0; i < size; i++) {
                AbstractSafeParcelable parcel = (AbstractSafeParcelable) parcels.get(i);
                // Each entry's RemoteException is logged on its own, so one failed send does not
                // stop the rest; entries of other types are logged and skipped.
                if (parcel instanceof EventInfo) {
                    try {
                        measurementService.logEventForApp((EventInfo) parcel, metadata);
                    } catch (RemoteException e) {
                        analytics.getLogger().getErrorLogger().log("Failed to send event to the service", e);
                    }
                } else if (parcel instanceof UserAttributeParcel) {
                    try {
                        measurementService.logConditionalProperty((UserAttributeParcel) parcel, metadata);
                    } catch (RemoteException e) {
                        analytics.getLogger().getErrorLogger().log("Failed to send user property to the service", e);
                    }
                } else if (parcel instanceof ConditionalPropertyParcel) {
                    try {
                        measurementService.setConditionalPropertyOwner((ConditionalPropertyParcel) parcel, metadata);
                    } catch (RemoteException e) {
                        analytics.getLogger().getErrorLogger().log("Failed to send conditional user property to the service", e);
                    }
                } else {
                    analytics.getLogger().getErrorLogger().log("Discarding data. Unrecognized parcel type.");
                }
            }
        }
    }

    @VisibleForTesting
    @WorkerThread
    public final void onServiceConnected(IMeasurementService iInterface) {
        checkThread();
        Preconditions.checkNotNull(iInterface);
        // Setting service before flushQueue makes isConnected true while the queue drains.
        service = iInterface;
        scheduleUpload();
        flushQueue();
    }

    @WorkerThread
    public final boolean isServiceAvailable() {
        checkThread();
        checkInitialized();
        // The decision is made once; later calls return the cached value and read no preferences.
        if (cachedUseService == null) {
            checkThread();
            checkInitialized();
            AnalyticsPreferences preferences = analytics.getPreferences();
            preferences.checkThread();
            boolean contains = preferences.getPreferences().contains("use_service");
            boolean useService = false;
            Boolean valueOf = null;
            // If the key is absent, valueOf stays null. This tells "never stored" apart from a
            // stored false, which the status-2 branch relies on.
            if (contains) {
                valueOf = Boolean.valueOf(preferences.getPreferences().getBoolean("use_service", false));
            }
            // Doubles as the result when a stored "true" short-cuts the check
            boolean shouldStore = true;
            // A stored true skips the availability check entirely; shouldStore is still true and
            // becomes the cached result.
            if (valueOf == null || !valueOf.booleanValue()) {
                analytics.getThreadChecker();
                // Service mode 1 forces use of the service without checking availability, and the
                // true result is then stored.
                if (analytics.getAppIdentity().getServiceMode() != 1) {
                    analytics.getLogger().getVerboseLogger().log("Checking service availability");
                    // Status 0 gives true and 1 gives false, both stored. 3, 9 and unknown codes
                    // give false without storing. 18 gives true and stores it; status 2 is handled
                    // below.
                    int status = analytics.getUtils().checkServiceAvailability(12451000);
                    if (status == 0) {
                        analytics.getLogger().getVerboseLogger().log("Service available");
                        useService = true;
                    } else if (status == 1) {
                        analytics.getLogger().getVerboseLogger().log("Service missing");
                    } else if (status == 2) {
                        analytics.getLogger().getInfoLogger().log("Service container out of date");
                        // Below APK version 17443, status 2 ends as false and that false is
                        // stored.
                        if (analytics.getUtils().getApkVersion() >= 17443) {
                            // Uses the service only when nothing was stored, and keeps the preference untouched
                            if (valueOf != null) {
                                shouldStore = false;
                            }
                            useService = shouldStore;
                            shouldStore = false;
                        }
                    } else if (status == 3) {
                        analytics.getLogger().getWarnLogger().log("Service disabled");
                        shouldStore = false;
                    } else if (status == 9) {
                        analytics.getLogger().getWarnLogger().log("Service invalid");
                        shouldStore = false;
                    } else if (status == 18) {
                        analytics.getLogger().getWarnLogger().log("Service updating");
                        useService = true;
                    } else {
                        analytics.getLogger().getWarnLogger().log("Unexpected service status", status);
                        shouldStore = false;
                    }
                } else {
                    useService = true;
                }
                // A false decision in lite mode logs an error and stores nothing; the result is
                // still false.
                if (!useService && analytics.getSettingsHelper().isLiteModeActive()) {
                    analytics.getLogger().getErrorLogger().log("No way to upload. Consider using the full version of Analytics");
                } else if (shouldStore) {
                    AnalyticsPreferences preferences2 = this.analytics.getPreferences();
                    preferences2.checkThread();
                    SharedPreferences.Editor edit = preferences2.getPreferences().edit();
                    edit.putBoolean("use_service", useService);
                    edit.apply();
                }
                // From here shouldStore carries the result that is cached below.
                shouldStore = useService;
            }
            cachedUseService = shouldStore;
        }
        return cachedUseService.booleanValue();
    }

    @WorkerThread
    public final AppMetadata buildRequestInfo(boolean withHealthInfo) {
        analytics.getThreadChecker();
        AppIdentity appIdentity = analytics.getAppIdentity();
        String appInstanceId = null;
        // Only when asked for health info, and when a health monitor exists, is a pair read. A
        // pair other than null or the default instance becomes "second:first": first "abc" with
        // second 5 gives "5:abc". The default check uses identity, so only that exact instance is
        // excluded.
        if (withHealthInfo) {
            AppMeasurementBaseComponent logger = this.analytics.getLogger();
            if (logger.analytics.getPreferences().healthMonitor != null) {
                Pair pair = logger.analytics.getPreferences().healthMonitor.read();
                if (!(pair == null || pair == AnalyticsPreferences.defaultAdvertisingId)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(pair.second);
                    sb.append(":");
                    sb.append((String) pair.first);
                    appInstanceId = sb.toString();
                }
            }
        }
        // appInstanceId stays null unless the branch above built it.
        return appIdentity.createMetadata(appInstanceId);
    }

    /**
     * Returns true in every case, after calling getThreadChecker.
     */
    public final boolean isLocalOnly() {
        analytics.getThreadChecker();
        return true;
    }

    /**
     * Acts only if a binding was held: it clears service, logs, and calls bindService again
     * straight away.
     */
    public static void onServiceDisconnected(ServiceClient client, ComponentName name) {
        client.checkThread();
        if (client.service != null) {
            client.service = null;
            client.analytics.getLogger().getVerboseLogger().log("Disconnected from device MeasurementService", name);
            client.checkThread();
            client.bindService();
        }
    }

    /**
     * Clears service whatever interface is passed, without the thread check, logging or rebind
     * that onServiceDisconnected does.
     */
    public static void clearService(ServiceClient client, IMeasurementService iInterface) {
        client.service = null;
    }

    public static void rescheduleUpload(ServiceClient client) {
        client.scheduleUpload();
    }

    public static IMeasurementService getService(ServiceClient client) {
        return client.service;
    }

    public static ServiceConnection getConnection(ServiceClient client) {
        return client.connection;
    }

    public static void flushPendingTasks(ServiceClient client) {
        client.flushQueue();
    }

    /**
     * Returns null until isServiceAvailable has run on this instance.
     */
    public final Boolean getCachedUseService() {
        return cachedUseService;
    }

    @Override
    public final boolean onInitializeImpl() {
        return false;
    }
}
