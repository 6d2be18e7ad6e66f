/*
 * Holds the config section's init token and staleness period, built from defaults or from JSON,
 * and exposes them through ResendConfig2 as a resend id and an interval in milliseconds.
 * toConfigMap writes the same two keys that fromJson reads.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.util.TimeUtils;

/**
 * The "config" section: the init token and how long a fetched configuration stays fresh.
 */
@AnyThread
public final class StalenessConfigImpl implements ResendConfig2 {
    /**
     * 86400 seconds is 24 hours, the staleness used when no "staleness" value is given.
     */
    public static final double DEFAULT_STALENESS_SECONDS = 86400.0;

    @NonNull
    public final String initToken;
    public final double stalenessSeconds;

    public StalenessConfigImpl(@NonNull String initToken, double stalenessSeconds) {
        this.initToken = initToken;
        this.stalenessSeconds = stalenessSeconds;
    }

    @NonNull
    public static ResendConfig2 defaults() {
        return new StalenessConfigImpl("", DEFAULT_STALENESS_SECONDS);
    }

    @NonNull
    public static ResendConfig2 fromJson(@NonNull JsonObjectOps json) {
        // Each key falls back on its own, so an empty object yields the same values as defaults().
        return new StalenessConfigImpl(json.getString("init_token", ""),
                json.optDouble("staleness", DEFAULT_STALENESS_SECONDS));
    }

    @Override
    @NonNull
    public String getResendId() {
        return initToken;
    }

    @Override
    public long getIntervalMillis() {
        // Staleness is kept as a double in seconds and converted to milliseconds only here,
        // through TimeUtils.
        return TimeUtils.secondsToMillis(stalenessSeconds);
    }

    @Override
    @NonNull
    public JsonObjectOps toConfigMap() {
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("init_token", initToken);
        json.put("staleness", stalenessSeconds);
        return json;
    }
}
