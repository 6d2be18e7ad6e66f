package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Request retry configuration. */
@AnyThread
public interface RetryConfig2 {

    /** Configures whether the request should be retried. */
    boolean isEnabled();

    /** Configures the number of retries. */
    int getRetries();

    /** Configures the delay in milliseconds between retries. */
    long getRetryWaitMillis();

    /** Configures how long before a request times out in milliseconds. */
    long getTimeoutMillis();

    /**
     * Converts this retry configuration back to a JSON object map, like the other configuration
     * types here.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
