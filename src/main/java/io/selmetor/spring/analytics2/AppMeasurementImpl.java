/*
 * Keeps per-app measurement state for the process in one lazily built instance. getInstance
 * creates it and posts its setup to the worker thread. ensureInitialized then builds the database,
 * config store and upload scheduler, and the getters guarded by checkInitialized throw until that
 * has happened. Most handlers assert the worker thread, store the app's metadata first and then
 * write to the database. Work queued with enqueue runs when processQueuedTasks or resume is called
 * on the worker.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.time.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The measurement service of this process: it keeps each client app's metadata, consent, user
 * properties, conditional properties and events in its database. Events wait there for upload;
 * no upload server can be reached from here, so they stay until the per-app limit drops the
 * oldest. Work runs on the core's worker thread once the service is set up there.
 */
public final class AppMeasurementImpl {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile AppMeasurementImpl instance;

    public final AnalyticsCore core;
    /**
     * Latest metadata per package name, replaced on each call that carries metadata.
     */
    public final Map<String, AppMetadata> appMetadata = new ConcurrentHashMap<>();
    public final Map<String, ConditionalProperty> currentScreens = new ConcurrentHashMap<>();
    /**
     * Guarded by its own monitor rather than this object's, so enqueue can run from any thread
     * while setup holds the object lock.
     */
    public final List<Runnable> queuedTasks = new ArrayList<>();
    public ConfigDatabase database;
    public RemoteConfigStore configStore;
    public UploadScheduler uploadScheduler;
    /**
     * Volatile so threads other than the worker see the end of setup; it is set only after all
     * three stores are built.
     */
    public volatile boolean initialized;

    public AppMeasurementImpl(AnalyticsCore core) {
        Preconditions.checkNotNull(core);
        this.core = core;
    }

    /** The one service; it is set up on the worker thread after it is made. */
    public static AppMeasurementImpl getInstance(Context context) {
        Preconditions.checkNotNull(context);
        if (instance == null) {
            synchronized (AppMeasurementImpl.class) {
                if (instance == null) {
                    AppMeasurementImpl created = new AppMeasurementImpl(AnalyticsCore.getInstance(context, null, null));
                    // Setup is posted before the instance is published, so a caller may get an
                    // instance that is not yet initialized, and guarded getters will throw for it
                    // until the worker runs the setup.
                    created.getScheduler().postOnWorker(new ActionRunnable(created, new AppContextHolder(context)));
                    instance = created;
                }
            }
        }
        return instance;
    }

    /** Sets the service up for the context's app. */
    public static void handleContext(AppMeasurementImpl measurement, AppContextHolder holder) {
        measurement.getScheduler().assertOnWorkerThread();
        measurement.ensureInitialized();
    }

    /** Runs the tasks queued while the service was being set up. */
    public final void resume() {
        processQueuedTasks();
    }

    public final synchronized void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        // The database is built first, and the config store and upload scheduler after it. If any
        // initialize call throws, initialized stays false, and the next call rebuilds all three
        // stores.
        this.database = new ConfigDatabase(this);
        this.database.initialize();
        this.configStore = new RemoteConfigStore(this);
        this.configStore.initialize();
        this.uploadScheduler = new UploadScheduler(this);
        this.uploadScheduler.initialize();
        this.initialized = true;
        getLogger().getVerboseLogger().log("Measurement service initialized");
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public final void enqueue(Runnable task) {
        synchronized (this.queuedTasks) {
            this.queuedTasks.add(task);
        }
    }

    public final void processQueuedTasks() {
        getScheduler().assertOnWorkerThread();
        checkInitialized();
        List<Runnable> tasks;
        synchronized (this.queuedTasks) {
            // The queue is copied and cleared under the lock, and the tasks run outside it. A task
            // may therefore enqueue more work without blocking, and that work waits for the next
            // call.
            tasks = new ArrayList<>(this.queuedTasks);
            this.queuedTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public final AnalyticsCore getCore() {
        return core;
    }

    public final AnalyticsCore getRuntime() {
        return core;
    }

    public final Context getContext() {
        return core.getContext();
    }

    public final AnalyticsLogger getLogger() {
        return core.getLogger();
    }

    public final DualThreadExecutor getScheduler() {
        return core.getScheduler();
    }

    public final Clock getClock() {
        return core.getClock();
    }

    public final EventNameValidator getUtils() {
        return core.getUtils();
    }

    public final EventNameValidator getValidator() {
        return core.getUtils();
    }

    public final ParamLogFormatter getNameFormatter() {
        return core.getDataBridge();
    }

    public final ConfigDatabase getDatabase() {
        checkInitialized();
        return this.database;
    }

    public final ConfigDatabase getStorage() {
        return getDatabase();
    }

    public final RemoteConfigStore getConfigStore() {
        checkInitialized();
        return this.configStore;
    }

    public final AppMetadata getAppMetadata(String appId) {
        return this.appMetadata.get(appId);
    }

    /** Takes the app's metadata as its current one. */
    public final void setAppMetadata(AppMetadata metadata) {
        // A null or empty package name is rejected before anything is stored.
        Preconditions.checkNonEmptyString(metadata.packageName);
        this.appMetadata.put(metadata.packageName, metadata);
        getDatabase().ensureApp(metadata.packageName);
    }

    public final void updateAppMetadata(AppMetadata metadata) {
        getScheduler().assertOnWorkerThread();
        setAppMetadata(metadata);
    }

    /** New metadata from the app; with measurement turned off the app's stored data is dropped. */
    public final void handleAppMetadata(AppMetadata metadata) {
        getScheduler().assertOnWorkerThread();
        setAppMetadata(metadata);
        // The metadata is still stored when measurement is off; only the app's data is deleted.
        if (!metadata.measurementEnabled) {
            getDatabase().deleteAppData(metadata.packageName);
        }
    }

    /** Drops what the service keeps in memory about apps; it is sent again with the next call. */
    public final void resetAppData() {
        getScheduler().assertOnWorkerThread();
        this.appMetadata.clear();
        this.currentScreens.clear();
    }

    public final String getAppInstanceId(AppMetadata metadata) {
        return metadata.instanceId;
    }

    public final ConsentSettings getConsent(String appId) {
        getScheduler().assertOnWorkerThread();
        String stored = getDatabase().getConsent(appId);
        // When nothing is stored for the app, a fixed default consent string is parsed instead.
        return ConsentSettings.fromString(stored == null ? "G1" : stored, 100);
    }

    public final void persistConsent(String appId, ConsentSettings consent) {
        getScheduler().assertOnWorkerThread();
        getDatabase().putConsent(appId, consent.serialize());
    }

    public final void updateProperty(String appId, ConditionalProperty screen) {
        // Passing null clears the app's current entry instead of storing a null value.
        if (screen == null) {
            this.currentScreens.remove(appId);
        } else {
            this.currentScreens.put(appId, screen);
        }
    }

    public final void setUserAttribute(UserAttributeParcel attribute, AppMetadata metadata) {
        getScheduler().assertOnWorkerThread();
        setAppMetadata(metadata);
        // The metadata is recorded even when measurement is off, but the attribute is then
        // dropped.
        if (!metadata.measurementEnabled) {
            return;
        }
        getDatabase().putUserAttribute(new UserAttribute(metadata.packageName, attribute.origin, attribute.name,
                attribute.timestamp, attribute.getValue()));
    }

    public final void clearUserProperty(String name, AppMetadata metadata) {
        getScheduler().assertOnWorkerThread();
        setAppMetadata(metadata);
        // The delete runs whatever the measurement flag, unlike setUserAttribute.
        getDatabase().deleteUserAttribute(metadata.packageName, name);
    }

    public final void setConditionalProperty(ConditionalPropertyParcel property) {
        getScheduler().assertOnWorkerThread();
        getDatabase().putConditionalProperty(property.name, property);
    }

    public final void removeConditionalProperty(ConditionalPropertyParcel property) {
        getScheduler().assertOnWorkerThread();
        // The property needs a trigger event; its name is part of the delete key.
        getDatabase().deleteConditionalProperty(property.name, property.triggerEvent.name);
    }

    /** Nothing needs preparing: events are stored one by one. */
    public final void prepareEventProcessing() {
        checkInitialized();
    }

    public final void processEvent(EventInfo event, AppMetadata metadata) {
        getScheduler().assertOnWorkerThread();
        setAppMetadata(metadata);
        if (!metadata.measurementEnabled) {
            getLogger().getVerboseLogger().log("Event not stored, measurement disabled. appId", AnalyticsLogger.wrapString(metadata.packageName));
            return;
        }
        storeEvent(metadata.packageName, event);
    }

    /** An event logged for a package without its metadata; it needs metadata already sent. */
    public final void processEvent(EventInfo event, String packageName) {
        getScheduler().assertOnWorkerThread();
        AppMetadata metadata = this.appMetadata.get(packageName);
        // An event for a package that has not sent metadata since the last resetAppData is
        // dropped.
        if (metadata == null) {
            getLogger().getWarnLogger().log("No app data available; dropping event", AnalyticsLogger.wrapString(packageName));
            return;
        }
        processEvent(event, metadata);
    }

    /** Stores the event and returns its stored bytes. */
    public final byte[] storeEvent(String appId, EventInfo event) {
        // Events without parameters are stored with an empty bundle rather than null.
        Bundle params = event.params == null ? new Bundle() : event.params.toBundle();
        byte[] data = getUtils().toEventProto(new EventRecord(this, event.origin, appId, event.name, event.creationTimestamp, 0L, params)).zzbx();
        getDatabase().putEvent(appId, event.name, event.creationTimestamp, data);
        getLogger().getVerboseLogger().log("Event recorded", getNameFormatter().formatEvent(event));
        // An upload is scheduled only once setup has built the scheduler. The delay is clamped at
        // zero, so a configured interval of -5 ms becomes 0.
        if (this.uploadScheduler != null) {
            this.uploadScheduler.scheduleUpload(Math.max(0L, ((Long) Constants.MIN_UPLOAD_INTERVAL_MILLIS.get(null)).longValue()));
        }
        return data;
    }

    /** No upload server can be reached, so stored events stay where they are. */
    public final void runUpload() {
        getScheduler().assertOnWorkerThread();
        checkInitialized();
        getLogger().getVerboseLogger().log("Upload not possible: no measurement upload server");
    }

    /** A remote config fetch answered: a 200 with a body is stored as the app's config. */
    public final void handleResponse(int status, Throwable error, byte[] body, String appId) {
        getScheduler().assertOnWorkerThread();
        // Any error, a status other than 200, a missing body or an empty app id is treated as
        // failure; for example, a 204 is rejected.
        if (error != null || status != 200 || body == null || TextUtils.isEmpty(appId)) {
            getLogger().getWarnLogger().log("Fetching config failed. code, error", status, error);
            return;
        }
        // The app's row is ensured before its config is stored under that app id.
        getDatabase().ensureApp(appId);
        getConfigStore().storeRemoteConfig(appId, body, null, null);
    }

    public final void handleNetworkResult(String appId, int status, Throwable error, byte[] body, Map headers) {
        getScheduler().assertOnWorkerThread();
        // Only 2xx statuses count as success; for example, 204 passes and 304 is logged as a
        // failure. In both cases the result is only logged.
        if (error != null || status < 200 || status >= 300) {
            getLogger().getWarnLogger().log("Network upload failed. code, error", status, error);
            return;
        }
        getLogger().getVerboseLogger().log("Network upload successful. code", status);
    }
}
