/*
 * Defines the default network request policy: whether to retry, how many retries, the wait between
 * retries and the request timeout. The values are kept in seconds as read from the config map
 * under the keys enabled, retries, retry_wait and timeout. The millisecond getters convert them on
 * each call through TimeUtils.secondsToMillis. The no-argument constructor and fromConfigMap share
 * the same constants, so a missing key and a default instance agree.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.util.TimeUtils;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class DefaultNetworkConfig implements NetworkConfig {

    private static final boolean DEFAULT_ENABLED = true;
    private static final int DEFAULT_RETRIES = 1;
    // Retry wait and timeout are doubles in seconds, so fractional values such as 0.5 are accepted
    // before conversion to milliseconds.
    private static final double DEFAULT_RETRY_WAIT = 1;
    private static final double DEFAULT_TIMEOUT = 10;

    public final boolean enabled;
    public final int retries;
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    @NonNull
    public static NetworkConfig createDefault() {
        return new DefaultNetworkConfig();
    }

    @NonNull
    public static NetworkConfig fromConfigMap(@NonNull final JsonObjectOps configMap) {
        final boolean enabled = configMap.optBoolean("enabled", DEFAULT_ENABLED);
        final int retries = configMap.optInteger("retries", DEFAULT_RETRIES);
        final double retryWaitSeconds = configMap.optDouble("retry_wait", DEFAULT_RETRY_WAIT);
        final double timeoutSeconds = configMap.optDouble("timeout", DEFAULT_TIMEOUT);
        return new DefaultNetworkConfig(enabled, retries, retryWaitSeconds, timeoutSeconds);
    }

    public DefaultNetworkConfig() {
        this(DEFAULT_ENABLED, DEFAULT_RETRIES, DEFAULT_RETRY_WAIT, DEFAULT_TIMEOUT);
    }

    public DefaultNetworkConfig(final boolean enabled,
                                final int retries,
                                final double retryWaitSeconds,
                                final double timeoutSeconds) {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getRetries() {
        return retries;
    }

    @Override
    public long getRetryWaitMillis() {
        // The conversion runs on each call rather than at construction, so the field keeps the
        // seconds value that toConfigMap writes back. With the default of 1 second, this returns
        // the 1000 ms that the interface documents.
        return TimeUtils.secondsToMillis(retryWaitSeconds);
    }

    @Override
    public long getTimeoutMillis() {
        return TimeUtils.secondsToMillis(timeoutSeconds);
    }

    @Override
    public @NonNull
    JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        configMap.put("enabled", enabled);
        configMap.put("retries", retries);
        configMap.put("retry_wait", retryWaitSeconds);
        configMap.put("timeout", timeoutSeconds);
        return configMap;
    }
}
