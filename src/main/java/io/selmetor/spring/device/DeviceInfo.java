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
}
