/*
 * Records crash data for one process run under a random session id. prepare comes first: it stores
 * the app data, reads and deletes the marker a fatal report leaves behind, and routes analytics
 * events into the log. The log, user id and keys are held in memory and mirrored to the metadata
 * store as tasks on the injected executor. Each recorded exception becomes a JSON file in the
 * reports directory, holding a snapshot of that state. The check, send and delete calls then work
 * over whatever files that directory holds.
 */
package io.selmetor.spring.core;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.selmetor.spring.crashlytics.AnalyticsEventListener;
import io.selmetor.spring.listeners.EventReceiver;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.metadata.MetadataStore;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.reporting.AnalyticsHandler;
import io.selmetor.spring.settings.SettingsController;
import io.selmetor.spring.storage.FileStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Crash reporting for one app session: keeps the log, user id and keys of the session, writes one
 * report file per recorded exception, and marks a fatal one so the next run sees it. Without an
 * upload service at hand, sending a report hands it to the app's log.
 */
public class CrashController {
    /**
     * The value getVersion returns.
     */
    public static final String VERSION = "1";
    public static final String CRASH_MARKER = "crash_marker";
    /**
     * Cap, in chars, on the rolling log; text is cut from the front once the log is longer.
     */
    public static final int MAX_LOG_CHARS = 64 * 1024;

    private static final Logger2 logger = LoggerFactory.getLogger(CrashController.class);

    public final AppRegistry app;
    public final InstallIdProvider idProvider;
    public final AnalyticsHandler analyticsHandler;
    public final CollectionSettings collectionSettings;
    public final AnalyticsEventListener eventSource;
    public final EventReceiver eventLogger;
    public final FileStore fileStore;
    public final ExecutorService executor;
    public final RemoteConfigHolder remoteConfig;
    public final MetadataStore metadataStore;
    /**
     * A random UUID with its dashes removed, giving 32 hex chars that are new for each instance
     * and tag the metadata, the session open and every report.
     */
    public final String sessionId = UUID.randomUUID().toString().replace("-", "");

    /**
     * Each key map is guarded by locking on the map itself, both in writeKey and in writeReport.
     */
    private final Map<String, String> customKeys = new HashMap<>();
    private final Map<String, String> internalKeys = new HashMap<>();
    private final StringBuilder logBuffer = new StringBuilder();
    private final AtomicInteger reportCount = new AtomicInteger();
    /**
     * volatile because setUserId writes it on the caller's thread while writeReport may read it on
     * the executor.
     */
    private volatile String userId;
    /**
     * Set only in prepare; it stays false if prepare is never called.
     */
    private volatile boolean previousCrash;
    private volatile AppData appData;

    public CrashController(AppRegistry app, InstallIdProvider idProvider, AnalyticsHandler analyticsHandler,
                           CollectionSettings collectionSettings, AnalyticsEventListener eventSource,
                           EventReceiver eventLogger, FileStore fileStore, ExecutorService executor,
                           RemoteConfigHolder remoteConfig) {
        this.app = app;
        this.idProvider = idProvider;
        this.analyticsHandler = analyticsHandler;
        this.collectionSettings = collectionSettings;
        this.eventSource = eventSource;
        this.eventLogger = eventLogger;
        this.fileStore = fileStore;
        this.executor = executor;
        this.remoteConfig = remoteConfig;
        this.metadataStore = new MetadataStore(fileStore);
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Opens the session: reads and clears the previous run's crash marker and has analytics events
     * of the crash-reporting origin logged as breadcrumbs. Returns whether data collection is on.
     */
    public boolean prepare(AppData appData, SettingsController settings) {
        this.appData = appData;
        File marker = fileStore.getCommonFile(CRASH_MARKER);
        // Read before the delete, so a crash is seen by the next run only; the run after finds no
        // marker unless a new fatal report was recorded.
        previousCrash = marker.exists();
        marker.delete();
        eventSource.setCrashlyticsListener(new EventReceiver() {
            @Override
            public void onEvent(String name, Bundle arguments) {
                log("Event " + name + " " + arguments);
            }
        });
        // The start time is passed in whole seconds, so 5500 ms becomes 5.
        analyticsHandler.openSession(sessionId, System.currentTimeMillis() / 1000L);
        return collectionSettings.isAutomaticDataCollectionEnabled();
    }

    /** Reports kept from earlier runs are dropped when the settings turn collection off. */
    public void initializeInBackground(SettingsController settings) {
        // Only removes files; with collection on, earlier reports stay in place.
        if (!settings.collectReports()) {
            deleteReports();
        }
    }

    public void log(String message) {
        synchronized (logBuffer) {
            logBuffer.append(System.currentTimeMillis()).append(' ').append(message).append('\n');
            // Keeps the newest MAX_LOG_CHARS chars: at 65,600 chars the first 64 are dropped, so
            // the oldest entry may be cut mid-line.
            if (logBuffer.length() > MAX_LOG_CHARS) {
                logBuffer.delete(0, logBuffer.length() - MAX_LOG_CHARS);
            }
        }
    }

    public void setUserId(final String identifier) {
        userId = identifier;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Uses the captured identifier, so the store gets this call's value even if a
                // later call has already changed userId.
                metadataStore.writeUserId(sessionId, identifier);
            }
        });
    }

    public void setCustomKey(String key, String value) {
        writeKey(customKeys, false, key, value);
    }

    public void setInternalKey(String key, String value) {
        writeKey(internalKeys, true, key, value);
    }

    private void writeKey(Map<String, String> keys, final boolean internal, String key, String value) {
        final Map<String, String> snapshot;
        synchronized (keys) {
            keys.put(key, value);
            // The copy is taken under the lock, so the background write sees a consistent map that
            // later puts cannot change; each call queues a write of the whole map.
            snapshot = new HashMap<>(keys);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                metadataStore.writeMetadata(sessionId, snapshot, internal);
            }
        });
    }

    public void setCollectionEnabled(boolean enabled) {
        // The boolean is boxed here, so it is never null and always stores a value rather than
        // resetting to the default.
        collectionSettings.setCrashlyticsDataCollectionEnabled(enabled);
    }

    /** Null goes back to the default. */
    public void setCollectionEnabled(Boolean enabled) {
        collectionSettings.setCrashlyticsDataCollectionEnabled(enabled);
    }

    public boolean hasPreviousCrash() {
        return previousCrash;
    }

    public void recordException(final Throwable throwable) {
        final long timestamp = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writeReport(throwable, timestamp, false);
            }
        });
    }

    /** Written at once on the calling thread, as the process may end right after. */
    public void recordFatalException(Throwable throwable) {
        long timestamp = System.currentTimeMillis();
        // Runs synchronously. writeReport logs its failures rather than throwing, so the marker is
        // still created even when the report was not written.
        writeReport(throwable, timestamp, true);
        try {
            fileStore.getCommonFile(CRASH_MARKER).createNewFile();
        } catch (Exception e) {
            logger.error("Could not create crash marker.", e);
        }
        Bundle params = new Bundle();
        params.putLong("timestamp", timestamp);
        // Sent after the marker attempt, with the same timestamp the report carries.
        eventLogger.onEvent("app_exception", params);
    }

    public Task<Boolean> checkForUnsentReports() {
        return Tasks.call(executor, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True as soon as any file exists in the reports directory, whatever its name.
                return listReports().length > 0;
            }
        });
    }

    public void sendUnsentReports() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (File report : listReports()) {
                    // Sending means logging the whole report at error level and then deleting it;
                    // an unreadable report logs an empty string and is still deleted.
                    logger.error(new String(readBytes(report), StandardCharsets.UTF_8));
                    report.delete();
                }
            }
        });
    }

    public void deleteUnsentReports() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deleteReports();
            }
        });
    }

    private void deleteReports() {
        for (File report : listReports()) {
            report.delete();
        }
    }

    private File[] listReports() {
        File[] reports = fileStore.getReportsDir().listFiles();
        // listFiles gives null when the directory is missing or unreadable, so the empty array
        // lets callers loop without a check.
        return reports == null ? new File[0] : reports;
    }

    private void writeReport(Throwable throwable, long timestamp, boolean fatal) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            JSONObject report = new JSONObject();
            report.put("session", sessionId);
            report.put("timestamp", timestamp);
            report.put("fatal", fatal);
            report.put("exception", trace.toString());
            report.put("user", userId);
            report.put("install", idProvider.getInstallId());
            // Read once into a local so the null check and the use see the same value; reports
            // written before prepare carry no version.
            AppData data = appData;
            if (data != null) {
                report.put("version", data.versionName + " (" + data.versionCode + ")");
            }
            synchronized (logBuffer) {
                report.put("log", logBuffer.toString());
            }
            synchronized (customKeys) {
                report.put("keys", new JSONObject(customKeys));
            }
            synchronized (internalKeys) {
                report.put("internal_keys", new JSONObject(internalKeys));
            }
            // May be empty, since updates are dropped while collection is off.
            report.put("remote_config", new JSONObject(remoteConfig.getValues()));
            File file = new File(fileStore.getReportsDir(),
                    "report_" + timestamp + "_" + reportCount.getAndIncrement() + ".json");
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(report.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Any failure, from building the JSON to writing the file, is logged and the report
            // dropped, so neither recording method throws.
            logger.error("Could not write crash report.", e);
        }
    }

    private static byte[] readBytes(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            logger.error("Could not read crash report.", e);
            return new byte[0];
        }
    }
}
