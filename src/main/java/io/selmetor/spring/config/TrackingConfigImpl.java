package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.util.ValueConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable attribution tracking settings. Times are stored in seconds as read and converted to
 * milliseconds by the getters.
 */
@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class TrackingConfigImpl implements TrackingConfig {
    /** The delay in seconds before attribution tracking. */
    private static final double DEFAULT_TRACKING_WAIT = 10.0;

    /**
     * The number of seconds between periodic attribution requests. A negative value indicates
     * to not send periodic attribution requests.
     */
    private static final double DEFAULT_SECONDS_PER_REQUEST = -1.0;

    public final double trackingWaitSeconds;
    public final double secondsPerRequest;
    public final @NonNull
    UrlConfig urlConfig;
    public final @NonNull
    JsonArrayOps retryWaterfall;

    public static @NonNull
    TrackingConfig fromConfigMap(final @NonNull JsonObjectOps configMap) {
        final double trackingWaitSeconds = configMap.optDouble("tracking_wait", DEFAULT_TRACKING_WAIT);
        final double secondsPerRequest = configMap.optDouble("seconds_per_request", DEFAULT_SECONDS_PER_REQUEST);
        final UrlConfig urlConfig = UrlConfigImpl.fromConfigMap(configMap.optJsonObject("urls", true));
        // Kept as the raw array; parsing and the fallback happen on every getRetryWaterfallSeconds
        // call.
        final JsonArrayOps retryWaterFallSeconds = configMap.optJsonArray("retry_waterfall", /*copy=*/true);
        return new TrackingConfigImpl(trackingWaitSeconds, secondsPerRequest, urlConfig, retryWaterFallSeconds);
    }

    public static @NonNull
    TrackingConfig createDefault() {
        return new TrackingConfigImpl();
    }

    public TrackingConfigImpl() {
        // The empty waterfall makes getRetryWaterfallSeconds return the fixed fallback.
        this(DEFAULT_TRACKING_WAIT, DEFAULT_SECONDS_PER_REQUEST, UrlConfigImpl.createDefault(), JsonArrayWrapper.empty());
    }

    public TrackingConfigImpl(final double trackingWaitSeconds,
                              final double secondsPerRequest,
                              final @NonNull UrlConfig urlConfig,
                              final @NonNull JsonArrayOps retryWaterfall) {
        this.trackingWaitSeconds = trackingWaitSeconds;
        this.secondsPerRequest = secondsPerRequest;
        this.urlConfig = urlConfig;
        this.retryWaterfall = retryWaterfall;
    }

    /** The delay in milliseconds before attribution tracking. */
    @Override
    public long getTrackingWaitMillis() {
        return TimeUtils.secondsToMillis(trackingWaitSeconds);
    }

    /**
     * The number of milliseconds between periodic attribution requests. A value of {@code -1L}
     * indicates to not send periodic attribution requests.
     */
    @Override
    public long getRequestIntervalMillis() {
        // Any negative value becomes -1, so -5 gives -1. Zero is not negative, so 0.0 goes
        // through secondsToMillis instead of disabling periodic requests.
        return secondsPerRequest < 0 ? -1 : TimeUtils.secondsToMillis(secondsPerRequest);
    }

    /** List of retry delays in milliseconds. */
    @Override
    public @NonNull
    long[] getRetryWaterfallMillis() {
        final double[] retryWaterfallSeconds = getRetryWaterfallSeconds();
        final long[] result = new long[retryWaterfallSeconds.length];
        for (int i = 0; i < result.length; i++) {
            // Rounds to the nearest millisecond here instead of using TimeUtils; for example 7.0
            // gives 7000 and 0.0004 gives 0.
            result[i] = Math.round(retryWaterfallSeconds[i] * 1000);
        }
        return result;
    }

    /** Configuration for tracking URIs. See {@linkplain UrlConfig configuration object}. */
    @Override
    public @NonNull
    UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /** Retry delays in seconds; falls back to a fixed waterfall when no valid value is configured. */
    public @NonNull
    double[] getRetryWaterfallSeconds() {
        final List<Double> values = new ArrayList<>();
        for (int i = 0; i < retryWaterfall.length(); i++) {
            // Invalid values are skipped silently.
            final Double value = retryWaterfall.optDouble(i, null);
            if (value != null) {
                values.add(value);
            }
        }
        // An empty or all-invalid waterfall falls back to 7, 30, 300 and 1800 seconds, that is
        // 7000 to 1800000 ms. Negative values are not filtered out.
        return values.isEmpty() ? new double[]{7.0, 30.0, 300.0, 1800.0} : ValueConverters.toDoubleArray(values);
    }

    @Override
    public @NonNull
    JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        configMap.put("tracking_wait", trackingWaitSeconds);
        configMap.put("seconds_per_request", secondsPerRequest);
        configMap.put("urls", urlConfig.toConfigMap());
        // Writes the raw array, not the parsed or fallback values, so invalid entries survive a
        // round trip.
        configMap.put("retry_waterfall", retryWaterfall);
        return configMap;
    }
}
