/*
 * Holds the retry settings for fetching the Huawei referrer: an on/off flag, a retry count, a wait
 * between attempts and a timeout. It can be built from fixed defaults or from a JSON map, where
 * each missing key falls back to the same default values. toConfigMap writes the values back under
 * the same keys. The retry count is returned unchanged, while the wait and the timeout are stored
 * in seconds and turned into milliseconds through TimeUtils on each getter call.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The configuration needed to control Huawei referrer.
 */
@AnyThread
public final class HuaweiReferrerConfig implements RetryConfig2 {

    // retrieval configuration
    public final boolean enabled;
    /**
     * The count is stored as read; nothing here limits it to zero or above.
     */
    public final int retries;
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    public HuaweiReferrerConfig() {
        this.enabled = true;
        this.retries = 1;
        this.retryWaitSeconds = 1.0;
        this.timeoutSeconds = 10.0;
    }

    public HuaweiReferrerConfig(
            boolean enabled,
            int retries,
            double retryWaitSeconds,
            double timeoutSeconds
    ) {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    @NonNull
    public static RetryConfig2 defaults() {
        return new HuaweiReferrerConfig();
    }

    /**
     * Keys read here match those written by toConfigMap, so retries, retry_wait and timeout
     * round-trip by name.
     */
    @NonNull
    public static RetryConfig2 fromJson(@NonNull JsonObjectOps json) {

        boolean enabled = json.optBoolean("enabled", Boolean.TRUE);
        int retries = json.optInteger("retries", 1);
        double retryWaitSeconds = json.optDouble("retry_wait", 1.0);
        double timeoutSeconds = json.optDouble("timeout", 10.0);

        return new HuaweiReferrerConfig(
                enabled,
                retries,
                retryWaitSeconds,
                timeoutSeconds
        );
    }

    @Override
    public int getRetries() {
        return retries;
    }

    @Override
    public long getRetryWaitMillis() {
        return TimeUtils.secondsToMillis(retryWaitSeconds);
    }

    /**
     * The enabled flag comes straight from the enabled key, which defaults to true when missing.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    @NonNull
    public JsonObjectOps toConfigMap() {
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("enabled", enabled);
        json.put("retries", retries);
        json.put("retry_wait", retryWaitSeconds);
        json.put("timeout", timeoutSeconds);
        return json;
    }

    /**
     * The timeout has its own getter, separate from the retry wait, so each can be tuned in the
     * map without changing the other.
     */
    @Override
    public long getTimeoutMillis() {
        return TimeUtils.secondsToMillis(timeoutSeconds);
    }
}
