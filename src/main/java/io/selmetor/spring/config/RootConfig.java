/*
 * Gathers every configuration section into one object and maps each section to one key of a single
 * JSON map. fromJson looks up each of the thirteen keys, hands that sub-map to the matching
 * section parser, and then passes all results to the full constructor. toConfigMap asks each
 * section for its own map and writes it under the same key. The no-argument constructor builds
 * every section from its own defaults instead. Each AppConfig getter returns one field, but
 * several getter names differ from the field they return; for example, getAttributionConfig
 * returns sessions.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The root configuration, holding every configuration section.
 */
@AnyThread
public final class RootConfig implements AppConfig {

    // configuration objects
    @NonNull public final IdleConfig attribution;
    /**
     * Each field is set by one of the two constructors and then read only through its getter or
     * toConfigMap.
     */
    @NonNull public final SessionConfig deeplinks;
    @NonNull public final SdkConfig general;
    @NonNull public final RetryConfig2 huaweiReferrer;
    @NonNull public final ResendConfig2 config;
    @NonNull public final PushConfig install;
    @NonNull public final NetworkConfig installReferrer;
    @NonNull public final InstallConfig instantApps;
    @NonNull public final TrackingConfig networking;
    @NonNull public final ConsentConfig privacy;
    @NonNull public final ResendConfig pushNotifications;
    @NonNull public final ThrottleConfig sessions;
    @NonNull public final RetryConfig samsungReferrer;

    /**
     * Every section comes from its own default factory, so create() never needs a JSON map.
     */
    public RootConfig() {
        this.attribution = IdleConfigImpl.createDefault();
        this.deeplinks = DeeplinkConfig2.defaults();
        this.general = SdkConfigImpl.createDefault();
        this.huaweiReferrer = HuaweiReferrerConfig.defaults();
        this.config = StalenessConfigImpl.defaults();
        this.install = PushConfigImpl.createDefault();
        this.installReferrer = DefaultNetworkConfig.createDefault();
        this.instantApps = InstantAppsConfig.defaults();
        this.networking = TrackingConfigImpl.createDefault();
        this.privacy = PrivacyConfig.defaults();
        this.pushNotifications = ResendConfigImpl.defaults();
        this.sessions = ThrottleConfigImpl.defaults();
        this.samsungReferrer = RetryConfigImpl.defaults();
    }

    /**
     * The arguments are stored in field order with no checks; all thirteen must be supplied.
     */
    public RootConfig(
            @NonNull IdleConfig attribution,
            @NonNull SessionConfig deeplinks,
            @NonNull SdkConfig general,
            @NonNull RetryConfig2 huaweiReferrer,
            @NonNull ResendConfig2 config,
            @NonNull PushConfig install,
            @NonNull NetworkConfig installReferrer,
            @NonNull InstallConfig instantApps,
            @NonNull TrackingConfig networking,
            @NonNull ConsentConfig privacy,
            @NonNull ResendConfig pushNotifications,
            @NonNull ThrottleConfig sessions,
            @NonNull RetryConfig samsungReferrer
    ) {
        this.attribution = attribution;
        this.deeplinks = deeplinks;
        this.general = general;
        this.huaweiReferrer = huaweiReferrer;
        this.config = config;
        this.install = install;
        this.installReferrer = installReferrer;
        this.instantApps = instantApps;
        this.networking = networking;
        this.privacy = privacy;
        this.pushNotifications = pushNotifications;
        this.sessions = sessions;
        this.samsungReferrer = samsungReferrer;
    }

    @NonNull
    public static AppConfig create() {
        return new RootConfig();
    }

    /**
     * The sections are read one after another in the same order that toConfigMap writes them. Each
     * lookup passes true, and each result goes straight to its parser without a null check. The
     * parsers then decide what to do when a key is missing, for example falling back to defaults
     * as DeeplinkConfig2 does.
     */
    @NonNull
    public static AppConfig fromJson(@NonNull JsonObjectOps json) {

        IdleConfig attribution = IdleConfigImpl.fromConfigMap(json.optJsonObject("attribution", true));

        SessionConfig deeplinks = DeeplinkConfig2.fromJson(json.optJsonObject("deeplinks", true));

        SdkConfig general = SdkConfigImpl.fromConfigMap(json.optJsonObject("general", true));

        RetryConfig2 huaweiReferrer = HuaweiReferrerConfig.fromJson(json.optJsonObject("huawei_referrer", true));

        ResendConfig2 config = StalenessConfigImpl.fromJson(json.optJsonObject("config", true));

        PushConfig install = PushConfigImpl.fromConfigMap(json.optJsonObject("install", true));

        NetworkConfig installReferrer = DefaultNetworkConfig.fromConfigMap(json.optJsonObject("install_referrer", true));

        InstallConfig instantApps = InstantAppsConfig.fromJson(json.optJsonObject("instant_apps", true));

        TrackingConfig networking = TrackingConfigImpl.fromConfigMap(json.optJsonObject("networking", true));

        ConsentConfig privacy = PrivacyConfig.fromJson(json.optJsonObject("privacy", true));

        ResendConfig pushNotifications = ResendConfigImpl.fromJson(json.optJsonObject("push_notifications", true));

        ThrottleConfig sessions = ThrottleConfigImpl.fromJson(json.optJsonObject("sessions", true));

        RetryConfig samsungReferrer = RetryConfigImpl.fromJson(json.optJsonObject("samsung_referrer", true));

        return new RootConfig(
                attribution,
                deeplinks,
                general,
                huaweiReferrer,
                config,
                install,
                installReferrer,
                instantApps,
                networking,
                privacy,
                pushNotifications,
                sessions,
                samsungReferrer
        );
    }

    @NonNull
    @Override
    public PushConfig getPushConfig() {
        return install;
    }

    @NonNull
    @Override
    public ResendConfig2 getResendConfig() {
        return config;
    }

    @NonNull
    @Override
    public NetworkConfig getNetworkConfig() {
        return installReferrer;
    }

    /**
     * Returns the sessions section, read from the sessions key, not the attribution field.
     */
    @NonNull
    @Override
    public ThrottleConfig getAttributionConfig() {
        return sessions;
    }

    @NonNull
    @Override
    public TrackingConfig getTrackingConfig() {
        return networking;
    }

    @NonNull
    @Override
    public ConsentConfig getConsentConfig() {
        return privacy;
    }

    /**
     * Returns the section read from the samsung_referrer key.
     */
    @NonNull
    @Override
    public RetryConfig getProfileConfig() {
        return samsungReferrer;
    }

    /**
     * Returns the section read from the huawei_referrer key.
     */
    @NonNull
    @Override
    public RetryConfig2 getRetryConfig() {
        return huaweiReferrer;
    }

    @NonNull
    @Override
    public SessionConfig getSessionConfig() {
        return deeplinks;
    }

    @NonNull
    @Override
    public JsonObjectOps toConfigMap() {
        // Writes one entry per section under the same thirteen keys that fromJson reads, so the
        // result can be parsed back into a RootConfig.
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("attribution", attribution.toConfigMap());
        json.put("deeplinks", deeplinks.toConfigMap());
        json.put("general", general.toConfigMap());
        json.put("huawei_referrer", huaweiReferrer.toConfigMap());
        json.put("config", config.toConfigMap());
        json.put("install", install.toConfigMap());
        json.put("install_referrer", installReferrer.toConfigMap());
        json.put("instant_apps", instantApps.toConfigMap());
        json.put("networking", networking.toConfigMap());
        json.put("privacy", privacy.toConfigMap());
        json.put("push_notifications", pushNotifications.toConfigMap());
        json.put("sessions", sessions.toConfigMap());
        json.put("samsung_referrer", samsungReferrer.toConfigMap());
        return json;
    }

    @NonNull
    @Override
    public InstallConfig getInstallConfig() {
        return instantApps;
    }

    /**
     * Returns the section read from the push_notifications key.
     */
    @NonNull
    @Override
    public ResendConfig getConversionConfig() {
        return pushNotifications;
    }

    /**
     * Returns the section read from the attribution key, which is separate from the one
     * getAttributionConfig returns.
     */
    @NonNull
    @Override
    public IdleConfig getIdleConfig() {
        return attribution;
    }

    @NonNull
    @Override
    public SdkConfig getSdkConfig() {
        return general;
    }
}
