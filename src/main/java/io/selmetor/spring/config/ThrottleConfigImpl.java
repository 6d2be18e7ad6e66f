/*
 * Immutable value for the sessions section. fromJson and toConfigMap use the same "enabled" key,
 * so writing the flag out and reading it back keeps it.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The "sessions" section. The section has one key, "enabled", on by default.
 */
@AnyThread
public final class ThrottleConfigImpl implements ThrottleConfig {
    public final boolean enabled;

    public ThrottleConfigImpl(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    public static ThrottleConfig defaults() {
        return new ThrottleConfigImpl(true);
    }

    @NonNull
    public static ThrottleConfig fromJson(@NonNull JsonObjectOps json) {
        // A missing "enabled" key reads as true, matching defaults(), so sessions stay on unless
        // the JSON turns them off.
        return new ThrottleConfigImpl(json.optBoolean("enabled", Boolean.TRUE));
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
