package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Default network request policy. */
@AnyThread
public interface NetworkConfig {

    /** Configures whether the request should be retried, by default {@code true}. */
    boolean isEnabled();

    /** Configures the number of retries, by default 1. */
    int getRetries();

    /** Configures the delay in milliseconds between retries, by default 1000ms. */
    long getRetryWaitMillis();

    /** Configures how long before a request times out in milliseconds, by default 10000ms. */
    long getTimeoutMillis();

    /**
     * Converts the policy to a JSON object map; DefaultNetworkConfig writes retry_wait and timeout
     * in seconds, not milliseconds.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
