package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Spring SDK configuration for idle event. */
@AnyThread
public interface IdleConfig {
    /** Configures whether application idle event should be tracked or not, by default {@code true}. */
    boolean isEnabled();

    /** Configures the delay after which application is considered idle, by default 3000 milliseconds. */
    long getWaitMillis();

    /**
     * Converts the idle settings to a JSON object map; IdleConfigImpl writes the wait in seconds.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
