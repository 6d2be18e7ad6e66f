package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The "push_notifications" section. The section has one key, "enabled", on by default.
 */
@AnyThread
public final class ResendConfigImpl implements ResendConfig {
    public final boolean enabled;

    public ResendConfigImpl(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    public static ResendConfig defaults() {
        return new ResendConfigImpl(true);
    }

    @NonNull
    public static ResendConfig fromJson(@NonNull JsonObjectOps json) {
        return new ResendConfigImpl(json.optBoolean("enabled", Boolean.TRUE));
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
