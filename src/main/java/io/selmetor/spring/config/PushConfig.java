package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Spring SDK configuration for push notifications. */
@AnyThread
public interface PushConfig {
    /** The ID to send with token update requests. */
    @NonNull
    String getResendId();

    /** Whether push token updates are enabled, by default {@code true}. */
    boolean isUpdatesEnabled();

    /**
     * Converts the resend ID and the updates flag to a JSON object map.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
