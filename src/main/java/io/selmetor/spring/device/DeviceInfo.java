package io.selmetor.spring.device;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Describes the device the tracker runs on.
 */
@AnyThread
public interface DeviceInfo {
    @NonNull
    String getPlatform();

    @NonNull
    String getOsVersion();

    @NonNull
    String getModel();

    /** Starts reading device details; a disabled device info stays idle until enabled. */
    void start();

    void shutdown();

    void setEnabled(boolean enabled);
}
