/*
 * Holds the SDK-wide switches: a disable flag, a server time value, and app and device ID
 * overrides. fromConfigMap reads sdk_disabled, servertime, app_id_override and device_id_override.
 * toConfigMap writes all four back under the same keys, so a parsed map survives a round trip. The
 * ID overrides default to empty strings rather than null.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

@AnyThread
@SuppressWarnings({"WeakerAccess", "CanBeFinal", "FieldCanBeLocal"})
public final class SdkConfigImpl implements SdkConfig {

    private static final boolean DEFAULT_SDK_DISABLED = false;
    // Server time is kept as a double and is written back by toConfigMap under the servertime key.
    private static final double DEFAULT_SERVER_TIME = 0.0;
    private static final String DEFAULT_APP_ID = "";
    private static final String DEFAULT_DEVICE_ID = "";

    public final boolean sdkDisabled;
    public final double serverTime;
    public final @NonNull
    String appIdOverride;
    public final @NonNull
    String deviceIdOverride;

    public static @NonNull
    SdkConfig createDefault() {
        return new SdkConfigImpl();
    }

    public static @NonNull
    SdkConfig fromConfigMap(final @NonNull JsonObjectOps configMap) {
        // The literal false here matches DEFAULT_SDK_DISABLED, the value the no-argument
        // constructor uses, so changing one default requires changing the other.
        final boolean sdkDisabled = configMap.optBoolean("sdk_disabled", /*defaultValue=*/false);
        final double serverTime = configMap.optDouble("servertime", DEFAULT_SERVER_TIME);
        final String appIdOverride = configMap.getString("app_id_override", DEFAULT_APP_ID);
        final String deviceIdOverride = configMap.getString("device_id_override", DEFAULT_DEVICE_ID);
        return new SdkConfigImpl(sdkDisabled, serverTime, appIdOverride, deviceIdOverride);
    }

    public SdkConfigImpl() {
        this(DEFAULT_SDK_DISABLED, DEFAULT_SERVER_TIME, DEFAULT_APP_ID, DEFAULT_DEVICE_ID);
    }

    public SdkConfigImpl(final boolean sdkDisabled,
                         final double serverTime,
                         @NonNull final String appIdOverride,
                         @NonNull final String deviceIdOverride) {
        this.sdkDisabled = sdkDisabled;
        this.serverTime = serverTime;
        this.appIdOverride = appIdOverride;
        this.deviceIdOverride = deviceIdOverride;
    }

    @Override
    public boolean isSdkDisabled() {
        return sdkDisabled;
    }

    @Override
    public @NonNull
    String getAppId() {
        // Returns the override exactly as configured. An absent app_id_override yields the empty
        // default, not null.
        return appIdOverride;
    }

    @Override
    public @NonNull
    String getDeviceId() {
        // Follows the same rule as getAppId, applied to device_id_override.
        return deviceIdOverride;
    }

    @Override
    public @NonNull
    JsonObjectOps toConfigMap() {
        final JsonObjectOps configMap = JsonObjectWrapper.empty();
        configMap.put("sdk_disabled", sdkDisabled);
        configMap.put("servertime", serverTime);
        configMap.put("app_id_override", appIdOverride);
        configMap.put("device_id_override", deviceIdOverride);
        return configMap;
    }
}
