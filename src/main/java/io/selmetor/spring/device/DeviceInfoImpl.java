/*
 * Answers the DeviceInfo queries from fixed text and android.os.Build. start, shutdown and
 * setEnabled only set two volatile flags.
 */
package io.selmetor.spring.device;

import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * The running device, read from android.os.Build.
 */
@AnyThread
public final class DeviceInfoImpl implements DeviceInfo {

    @NonNull
    public static DeviceInfo create() {
        return new DeviceInfoImpl();
    }

    @NonNull
    @Override
    public String getPlatform() {
        return "android";
    }

    @NonNull
    @Override
    public String getOsVersion() {
        // The release string is prefixed with "Android " and a space, so a release R gives
        // "Android R".
        return "Android " + Build.VERSION.RELEASE;
    }

    @NonNull
    @Override
    public String getModel() {
        // Manufacturer then model, joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** True between start and shutdown. */
    public volatile boolean started = false;
    /**
     * Starts true; volatile so a change made on one thread is seen by others.
     */
    public volatile boolean enabled = true;

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void shutdown() {
        started = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
