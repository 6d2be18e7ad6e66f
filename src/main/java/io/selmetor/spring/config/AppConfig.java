package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Represents configuration for SDK. */
@AnyThread
@SuppressWarnings("WeakerAccess")
public interface AppConfig {

    /** SDK specific configuration: disabling sdk and server time override. */
    @NonNull
    SdkConfig getSdkConfig();

    /** Attribution specific configuration. */
    @NonNull
    TrackingConfig getTrackingConfig();

    /** Configuration for conversion tracking. */
    @NonNull
    ResendConfig getConversionConfig();

    /** Resend configuration. */
    @NonNull
    ResendConfig2 getResendConfig();

    /** Install/reinstall event specific configuration. */
    @NonNull
    InstallConfig getInstallConfig();

    /** Session tracking specific configuration. */
    @NonNull
    SessionConfig getSessionConfig();

    /** Configuration for idle event. */
    @NonNull
    IdleConfig getIdleConfig();

    /** Request retry specific configuration. */
    @NonNull
    RetryConfig2 getRetryConfig();

    /** Profile request retry specific configuration. */
    @NonNull
    RetryConfig getProfileConfig();

    /** Network configuration for default request policy. */
    @NonNull
    NetworkConfig getNetworkConfig();

    /** Attribution policy configuration. */
    @NonNull
    ThrottleConfig getAttributionConfig();

    /** Push notifications token configuration. */
    @NonNull
    PushConfig getPushConfig();

    /** Spring SDK configuration for the GDPR module. */
    @NonNull
    ConsentConfig getConsentConfig();

    /** Converts configuration to a JSON object map. */
    @NonNull
    JsonObjectOps toConfigMap();
}
