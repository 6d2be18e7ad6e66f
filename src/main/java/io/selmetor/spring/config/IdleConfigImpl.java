/*
 * Holds the idle event settings: an enabled flag and a wait time kept in seconds. Both are read
 * from the config keys enabled and wait and written back under the same keys. getWaitMillis
 * converts on each call, so the default of 3 seconds gives the 3000 milliseconds that the
 * IdleConfig contract states.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.util.TimeUtils;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class IdleConfigImpl implements IdleConfig {

    private static final boolean DEFAULT_ENABLED = true;
    // Stored in seconds as a double, so a configured wait of 1.5 is converted to milliseconds only
    // when getWaitMillis is called.
    private static final double DEFAULT_WAIT = 3; /*seconds*/

    public final boolean enabled;
    public final double waitSeconds;

    public static @NonNull
    IdleConfig createDefault() {
        return new IdleConfigImpl();
    }

    public static @NonNull
    IdleConfig fromConfigMap(final @NonNull JsonObjectOps configMap) {
        final boolean enabled = configMap.optBoolean("enabled", DEFAULT_ENABLED);
        // A missing wait key falls back to the 3 second default rather than to zero.
        final double waitSeconds = configMap.optDouble("wait", DEFAULT_WAIT);
        return new IdleConfigImpl(enabled, waitSeconds);
    }

    public IdleConfigImpl() {
        this(DEFAULT_ENABLED, DEFAULT_WAIT);
    }

    public IdleConfigImpl(final boolean enabled, final double waitSeconds) {
        this.enabled = enabled;
        this.waitSeconds = waitSeconds;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public long getWaitMillis() {
        return TimeUtils.secondsToMillis(waitSeconds);
    }

    @Override
    public @NonNull
    JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        configMap.put("enabled", enabled);
        configMap.put("wait", waitSeconds);
        return configMap;
    }
}
