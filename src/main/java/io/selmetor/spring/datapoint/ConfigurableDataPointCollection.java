/*
 * Declares the setters through which identifiers, tokens, JSON payloads and settings are handed to
 * the data point collection. Every setter except setSessionTimeout takes a nullable value, so any
 * implementation has to accept null for those. Because the interface extends BaseEditor, the same
 * object also takes part in DataPointStore.retrieveDataPoints, where it runs first among the
 * collections, and getSettings hands it out.
 */
package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import io.selmetor.spring.remote.RemoteConfig;
import io.selmetor.spring.config.DeeplinkConfig;
import io.selmetor.spring.deeplink.DeeplinkResultSource;
import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonObjectOps;

@AnyThread
public interface ConfigurableDataPointCollection
        extends BaseEditor
{
    void setAppGuid(@Nullable String valueStr);
    void setAppId(@Nullable String valueStr);
    void setDeviceId(@Nullable String str);
    void setCustomId(@Nullable String str);
    void setIdentityData(@Nullable JsonObjectOps messagedDataPoints);
    void setInstallData(@Nullable JsonObjectOps messagedDataPoints);
    void setSessionData(@Nullable JsonObjectOps messagedDataPoints);
    void setLinkData(@Nullable JsonArrayOps jsonArray);
    void setInitToken(@Nullable String initToken);
    void setAttributionToken(@Nullable String attributionToken);
    void setEventData(@Nullable DeeplinkConfig deliverHolder);
    void setRemoteConfig(@Nullable RemoteConfig remoteConfig);
    void setPushToken(@Nullable String str);
    /**
     * The timeout is a primitive long in seconds, so unlike the other values it cannot be cleared
     * with null and callers must always pass a number.
     */
    void setSessionTimeout(long timeoutSeconds);
    void setIdentityLink(@Nullable DeeplinkResultSource identityLink);
    void setUserId(@Nullable String userId);
    void setReferrer(@Nullable String referrer);

    void setInstanceId(@Nullable String instanceId);

    void setSessionKey(@Nullable String sessionKey);

    void setSdkVersion(@Nullable String sdkVersion);

    void setSdkBuild(@Nullable String sdkBuild);

    void setRequestedDeviceId(@Nullable String deviceId);

    void setGdpr(@Nullable JsonObjectOps gdpr);

    void setDeferredDeeplinkPrefetch(@Nullable JsonObjectOps prefetch);

    void setInstallInfo(@Nullable JsonObjectOps installInfo);

    void setAttributionDetails(@Nullable JsonObjectOps attributionDetails);

    void setUpdateInfo(@Nullable JsonObjectOps updateInfo);

    void setModules(@Nullable JsonArrayOps modules);
}
