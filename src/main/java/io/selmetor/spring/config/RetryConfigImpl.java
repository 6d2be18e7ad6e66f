package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The "samsung_referrer" section. The section has one key, "enabled", on by default.
 */
@AnyThread
public final class RetryConfigImpl implements RetryConfig {
    public final boolean enabled;

    public RetryConfigImpl(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    public static RetryConfig defaults() {
        return new RetryConfigImpl(true);
    }

    @NonNull
    public static RetryConfig fromJson(@NonNull JsonObjectOps json) {
        return new RetryConfigImpl(json.optBoolean("enabled", Boolean.TRUE));
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    @NonNull
    public JsonObjectOps toConfigMap() {
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("enabled", enabled);
        return json;
    }
}
