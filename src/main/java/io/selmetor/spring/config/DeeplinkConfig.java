package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;

/** Spring SDK configuration for deep link. */
@AnyThread
public interface DeeplinkConfig {
    /** Whether the deep link matched, by default {@code false}. */
    boolean isMatch();

    /** Deep link data, or {@code null} when not set. */
    @Nullable
    JsonObjectOps getDeeplinkConfig();

    /**
     * Converts the deep link settings to a JSON object map; DeeplinkConfigImpl omits unset values.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
