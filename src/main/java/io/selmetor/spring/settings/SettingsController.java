/*
 * Holds the crash-reporting settings as a JSON object that starts empty, so every lookup returns
 * its default until loadSettings replaces the object. loadSettings runs on the given executor: it
 * reads the settings file from the file store's common area and parses it whole, then swaps the
 * result in. collectReports reads from whichever object is current. The remaining fields are only
 * stored by the constructor here.
 */
package io.selmetor.spring.settings;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.selmetor.spring.common.IoUtils;
import io.selmetor.spring.core.CollectionSettings;
import io.selmetor.spring.core.InstallIdProvider;
import io.selmetor.spring.network.RequestFactory;
import io.selmetor.spring.storage.FileStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Crash-reporting settings for this app version, read from the settings file cached in the file
 * store; with no cached settings every setting keeps its default.
 */
public class SettingsController {
    public static final String SETTINGS_FILE = "settings.json";

    public final Context context;
    public final String appId;
    public final InstallIdProvider idProvider;
    public final RequestFactory requestFactory;
    public final String versionCode;
    public final String versionName;
    public final FileStore fileStore;
    public final CollectionSettings collectionSettings;
    /**
     * The field is volatile because loadSettings assigns it on an executor thread while
     * collectReports may read it on another. Readers therefore see either the old object or the
     * new fully parsed one.
     */
    private volatile JSONObject settings = new JSONObject();

    public SettingsController(Context context, String appId, InstallIdProvider idProvider,
                              RequestFactory requestFactory, String versionCode, String versionName,
                              FileStore fileStore, CollectionSettings collectionSettings) {
        this.context = context;
        this.appId = appId;
        this.idProvider = idProvider;
        this.requestFactory = requestFactory;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.fileStore = fileStore;
        this.collectionSettings = collectionSettings;
    }

    /**
     * This factory only forwards to the constructor with the same arguments in the same order.
     */
    public static SettingsController create(Context context, String appId, InstallIdProvider idProvider,
                                            RequestFactory requestFactory, String versionCode,
                                            String versionName, FileStore fileStore,
                                            CollectionSettings collectionSettings) {
        return new SettingsController(context, appId, idProvider, requestFactory, versionCode,
                versionName, fileStore, collectionSettings);
    }

    /** Loads the cached settings on the executor; the task fails when the file can't be parsed. */
    public Task<Void> loadSettings(Executor executor) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                File file = fileStore.getCommonFile(SETTINGS_FILE);
                // When no file exists, the settings stay as they were and the task completes with
                // a null result.
                if (file.exists()) {
                    InputStream is = new FileInputStream(file);
                    try {
                        // A parse error throws before the assignment, so the task fails and the
                        // previous settings remain in place.
                        settings = new JSONObject(IoUtils.streamToString(is));
                    } finally {
                        // The stream is closed in finally, whether or not parsing succeeds, and a
                        // failure to close is only logged.
                        IoUtils.closeOrLog(is, "Failed to close settings file.");
                    }
                }
                return null;
            }
        });
    }

    /** Whether crash reports are to be collected; on unless the settings turn it off. */
    public boolean collectReports() {
        // Example: {"collect_reports":false} gives false, and a file without that key gives true.
        // Before any load the settings object is empty, so this also returns true.
        return settings.optBoolean("collect_reports", true);
    }
}
