package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Spring SDK configuration for app/device install/reinstall tracking. */
@AnyThread
@SuppressWarnings("WeakerAccess")
public interface InstallConfig {
    /** The install tracking delay in milliseconds. */
    long getDelayMillis();

    /** Configures whether install event must be tracked or not. */
    boolean isInstallEnabled();

    /**
     * Converts the install settings to a JSON object map; the delay getter returns milliseconds.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
