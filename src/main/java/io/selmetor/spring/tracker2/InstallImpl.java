/*
 * Holds install identity and timing in memory, loaded from Storage by onLoad and saved by each
 * setter under "install."-prefixed keys. Every method is synchronized on the instance. onLoad is
 * the only place the launch count changes, so it has to run once per process start for
 * getInstallCount and isFirstLaunch to mean anything. onLoad also creates a device id when none is
 * stored. The custom device id and the app id override are read straight from storage on each call
 * and have no setter here.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.storage.Storage;

import java.util.UUID;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * Install identity and timing kept in storage. The device id is made on the first load, and
 * every load counts one more launch of the install.
 */
@AnyThread
public final class InstallImpl extends PersistedStore implements Install {
    public final long startTime;
    @Nullable
    public String installReferrer = null;
    @Nullable
    public String appGuid = null;
    @Nullable
    public String installGuid = null;
    /**
     * Empty only until onLoad runs, which always leaves a non-empty id.
     */
    @NonNull
    public String deviceId = "";
    public long installTime = 0;
    public long lastInstallTime = 0;
    public boolean installComplete = false;
    public int installCount = 0;
    public boolean launchMode = false;

    public InstallImpl(@NonNull Storage storage, long startTime) {
        super(storage);
        this.startTime = startTime;
    }

    @WorkerThread
    @Override
    public synchronized void onLoad() {
        installReferrer = storage.getString("install.referrer", null);
        appGuid = storage.getString("install.app_guid", null);
        installGuid = storage.getString("install.install_guid", null);
        deviceId = storage.getString("install.device_id", "");
        if (deviceId.isEmpty()) {
            // A fresh id is "KA" plus the UUID's 32 hex digits without dashes, 34 characters in
            // all, and is saved at once so later loads reuse it.
            setDeviceId("KA" + UUID.randomUUID().toString().replace("-", ""));
        }
        installTime = storage.getLong("install.install_time_millis", 0L);
        lastInstallTime = storage.getLong("install.last_install_time_millis", 0L);
        installComplete = storage.getBoolean("install.complete", false);
        launchMode = storage.getBoolean("install.launch_mode", false);
        // Each load adds one to the stored count and saves it: no stored count gives 1 on the
        // first load, then 2, 3 and so on. Calling onLoad twice in one process counts two
        // launches.
        installCount = storage.getInt("install.count", 0) + 1;
        storage.setInt("install.count", installCount);
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        // Resets memory only; storage keeps its values, so the next onLoad restores them and
        // counts another launch. Until then getDeviceId returns "" and isFirstLaunch is false.
        if (enabled) {
            installReferrer = null;
            appGuid = null;
            installGuid = null;
            deviceId = "";
            installTime = 0;
            lastInstallTime = 0;
            installComplete = false;
            installCount = 0;
            launchMode = false;
        }
    }

    @Nullable
    @Override
    public synchronized String getInstallReferrer() {
        return installReferrer;
    }

    @Nullable
    @Override
    public synchronized String getAppGuid() {
        return appGuid;
    }

    @Override
    public synchronized long getInstallTime() {
        return installTime;
    }

    @Override
    public synchronized boolean isInstallComplete() {
        return installComplete;
    }

    @NonNull
    @Override
    public synchronized String getDeviceId() {
        return deviceId;
    }

    @Override
    public synchronized void setInstallGuid(@Nullable String s) {
        installGuid = s;
        storage.setString("install.install_guid", s);
    }

    @Override
    public synchronized void setInstallTime(long installTime) {
        this.installTime = installTime;
        storage.setLong("install.install_time_millis", installTime);
    }

    @Override
    public synchronized void setLastInstallTime(long millis) {
        lastInstallTime = millis;
        storage.setLong("install.last_install_time_millis", millis);
    }

    @Override
    public synchronized void setInstallComplete(boolean installComplete) {
        this.installComplete = installComplete;
        storage.setBoolean("install.complete", installComplete);
    }

    @Override
    public synchronized void setAppGuid(@NonNull String guid) {
        appGuid = guid;
        storage.setString("install.app_guid", guid);
    }

    @Override
    public synchronized void setDeviceId(@NonNull String guid) {
        deviceId = guid;
        storage.setString("install.device_id", guid);
    }

    @Override
    public synchronized void setInstallReferrer(@Nullable String referrer) {
        installReferrer = referrer;
        storage.setString("install.referrer", referrer);
    }

    /** True while a stored referrer waits for the install to complete. */
    @Override
    public synchronized boolean isReferred() {
        return installReferrer != null && !installComplete;
    }

    @Override
    public synchronized long getLastInstallTime() {
        return lastInstallTime;
    }

    @Override
    public synchronized int getInstallCount() {
        return installCount;
    }

    @Nullable
    @Override
    public synchronized String getCustomDeviceId() {
        // Read from storage on every call rather than cached, so a value stored under this key
        // shows up at once.
        return storage.getString("install.custom_device_id", null);
    }

    @Nullable
    @Override
    public synchronized String getAppIdOverride() {
        return storage.getString("install.app_id_override", null);
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps getInstallDetails() {
        // A new object each call. Times and count are always present, while referrer and install
        // guid appear only when non-null, so an install with neither gives three keys and one with
        // both gives five.
        final JsonObjectOps details = JsonObjectWrapper.empty();
        details.put("install_time", installTime);
        details.put("last_install_time", lastInstallTime);
        details.put("install_count", installCount);
        if (installReferrer != null) {
            details.put("referrer", installReferrer);
        }
        if (installGuid != null) {
            details.put("install_guid", installGuid);
        }
        return details;
    }

    @Override
    public synchronized boolean isLaunchMode() {
        return launchMode;
    }

    @Override
    public synchronized void setLaunchMode(boolean launchMode) {
        this.launchMode = launchMode;
        storage.setBoolean("install.launch_mode", launchMode);
    }

    /** The first load of a fresh install counts its first launch. */
    @Override
    public synchronized boolean isFirstLaunch() {
        return installCount == 1;
    }
}
