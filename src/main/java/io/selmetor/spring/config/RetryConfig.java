package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * The configuration of the Samsung referrer.
 */
@AnyThread
public interface RetryConfig {
    boolean isEnabled();

    @NonNull
    JsonObjectOps toConfigMap();
}
