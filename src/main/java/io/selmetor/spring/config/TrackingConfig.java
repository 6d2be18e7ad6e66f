package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Spring SDK configuration for attribution and event tracking. */
@AnyThread
@SuppressWarnings("WeakerAccess")
public interface TrackingConfig {
    /** The delay in milliseconds before attribution tracking. */
    long getTrackingWaitMillis();

    /**
     * The number of milliseconds between periodic attribution requests. A value of {@code -1L}
     * indicates to not send periodic attribution requests.
     */
    long getRequestIntervalMillis();

    /** List of retry delays in milliseconds. */
    @NonNull
    long[] getRetryWaterfallMillis();

    /** Configuration for tracking URIs. See {@linkplain UrlConfig configuration object}. */
    @NonNull
    UrlConfig getUrlConfig();

    /**
     * Converts the tracking settings, including the nested URL configuration, to a JSON object
     * map; TrackingConfigImpl writes durations in seconds.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
