package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;

/** Spring SDK configuration for session tracking. */
@AnyThread
@SuppressWarnings("WeakerAccess")
public interface SessionConfig {
    /** Configures whether session should be tracked or not. */
    boolean isSessionEnabled();

    /** Configures minimal session length in milliseconds. */
    long getMinSessionMillis();

    /** Configures maximum session length in milliseconds. */
    long getMaxSessionMillis();

    /** Configuration for deeplink event.  */
    @Nullable
    DeeplinkConfig getDeeplinkConfig();

    /**
     * Converts the session settings to a JSON object map; getDeeplinkConfig may return null,
     * unlike the other getters here.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
