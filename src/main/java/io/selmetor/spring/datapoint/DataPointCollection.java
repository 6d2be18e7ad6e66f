/*
 * Maps each setter to one fixed key and stores the value through DataPointValues, so a null
 * argument removes the key and anything else replaces it. Setters that call setValue store into
 * the data point values. Setters that call setEnvelopeValue store into the envelope, which
 * retrieveDataPoints writes even with tracking off. Object arguments such as a deeplink config,
 * remote config or identity link are turned into their map or JSON form first, and null passes
 * through as removal.
 */
package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import io.selmetor.spring.config.DeeplinkConfig;
import io.selmetor.spring.deeplink.DeeplinkResultSource;
import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.remote.RemoteConfig;

/**
 * The data points the tracker sets: ids, tokens, install, session and identity data.
 */
@AnyThread
public final class DataPointCollection extends DataPointValues implements ConfigurableDataPointCollection {

    @Override
    public void setAppGuid(@Nullable String valueStr) {
        setValue("app_guid", valueStr);
    }

    @Override
    public void setAppId(@Nullable String valueStr) {
        // An envelope value, so the app id goes out even with tracking off and is dropped only
        // when its key is blocked.
        setEnvelopeValue("kochava_app_id", valueStr);
    }

    @Override
    public void setDeviceId(@Nullable String str) {
        // Envelope value as well: the hidden and session key filters do not apply to it, only
        // blockedKeys does.
        setEnvelopeValue("kochava_device_id", str);
    }

    @Override
    public void setCustomId(@Nullable String str) {
        setValue("custom_id", str);
    }

    @Override
    public void setIdentityData(@Nullable JsonObjectOps messagedDataPoints) {
        // Stored in the envelope under identity_link, the same key name
        // IdentityConfigEditor.setListener uses in its own envelope.
        setEnvelopeValue("identity_link", messagedDataPoints);
    }

    @Override
    public void setInstallData(@Nullable JsonObjectOps messagedDataPoints) {
        setValue("install_data", messagedDataPoints);
    }

    @Override
    public void setSessionData(@Nullable JsonObjectOps messagedDataPoints) {
        setValue("session_data", messagedDataPoints);
    }

    @Override
    public void setLinkData(@Nullable JsonArrayOps jsonArray) {
        setValue("deeplinks", jsonArray);
    }

    @Override
    public void setInitToken(@Nullable String initToken) {
        setEnvelopeValue("init_token", initToken);
    }

    @Override
    public void setAttributionToken(@Nullable String attributionToken) {
        setValue("attribution_token", attributionToken);
    }

    @Override
    public void setEventData(@Nullable DeeplinkConfig deliverHolder) {
        // A null config removes deeplink_config; otherwise the map from toConfigMap is stored,
        // wrapped by JsonValueWrapper.of inside setValue.
        setValue("deeplink_config", deliverHolder == null ? null : deliverHolder.toConfigMap());
    }

    @Override
    public void setRemoteConfig(@Nullable RemoteConfig remoteConfig) {
        // Same pattern: the JSON from toJson is stored, or the key is removed when remoteConfig is
        // null.
        setValue("remote_config", remoteConfig == null ? null : remoteConfig.toJson());
    }

    @Override
    public void setPushToken(@Nullable String str) {
        setValue("push_token", str);
    }

    @Override
    public void setSessionTimeout(long timeoutSeconds) {
        // Takes a primitive long, so this setter can never remove the key; 0 is stored as 0.
        setValue("session_timeout", timeoutSeconds);
    }

    @Override
    public void setIdentityLink(@Nullable DeeplinkResultSource identityLink) {
        // Stores the source's result object, for example one built by Outcome.create holding
        // app_id, path and time.
        setValue("instant_app_deeplink", identityLink == null ? null : identityLink.getResult());
    }

    @Override
    public void setUserId(@Nullable String userId) {
        setValue("user_id", userId);
    }

    @Override
    public void setReferrer(@Nullable String referrer) {
        setValue("referrer", referrer);
    }

    @Override
    public void setInstanceId(@Nullable String instanceId) {
        setEnvelopeValue("instance_id", instanceId);
    }

    @Override
    public void setSessionKey(@Nullable String sessionKey) {
        // Although named session_key, it sits in the envelope, so the sessionKeys filter that
        // skips data values on non-Init requests never removes it.
        setEnvelopeValue("session_key", sessionKey);
    }

    @Override
    public void setSdkVersion(@Nullable String sdkVersion) {
        setEnvelopeValue("sdk_version", sdkVersion);
    }

    @Override
    public void setSdkBuild(@Nullable String sdkBuild) {
        setEnvelopeValue("sdk_build", sdkBuild);
    }

    @Override
    public void setRequestedDeviceId(@Nullable String deviceId) {
        setValue("requested_device_id", deviceId);
    }

    @Override
    public void setGdpr(@Nullable JsonObjectOps gdpr) {
        setValue("gdpr", gdpr);
    }

    @Override
    public void setDeferredDeeplinkPrefetch(@Nullable JsonObjectOps prefetch) {
        setValue("deferred_deeplink_prefetch", prefetch);
    }

    @Override
    public void setInstallInfo(@Nullable JsonObjectOps installInfo) {
        setValue("install_info", installInfo);
    }

    @Override
    public void setAttributionDetails(@Nullable JsonObjectOps attributionDetails) {
        setValue("attribution_details", attributionDetails);
    }

    @Override
    public void setUpdateInfo(@Nullable JsonObjectOps updateInfo) {
        setValue("update_info", updateInfo);
    }

    @Override
    public void setModules(@Nullable JsonArrayOps modules) {
        // Envelope value, so the modules list is written even when tracking is disabled.
        setEnvelopeValue("modules", modules);
    }
}
