package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * The configuration of push notification tracking.
 */
@AnyThread
public interface ResendConfig {
    boolean isEnabled();

    @NonNull
    JsonObjectOps toConfigMap();
}
