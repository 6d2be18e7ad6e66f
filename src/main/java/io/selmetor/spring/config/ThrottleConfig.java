/*
 * Contract for the sessions section: whether session tracking is enabled, and the map form it is
 * written back as.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * The configuration of session tracking.
 */
@AnyThread
public interface ThrottleConfig {
    boolean isEnabled();

    @NonNull
    JsonObjectOps toConfigMap();
}
