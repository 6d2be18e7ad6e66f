package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** SDK specific configuration: disabling sdk and server time override. */
@AnyThread
public interface SdkConfig {

    /** Disable SDK. */
    boolean isSdkDisabled();

    /** App ID override. */
    @NonNull
    String getAppId();

    /** Device ID override. */
    @NonNull
    String getDeviceId();

    /**
     * Converts the SDK settings to a JSON object map; SdkConfigImpl also writes servertime, which
     * has no getter here.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
