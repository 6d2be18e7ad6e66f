/*
 * Holds the deeplink session settings as final public fields, built either from fixed defaults or
 * from a JSON map whose missing keys fall back to those same default values. toConfigMap writes
 * the values back under the key names that fromJson reads. The SessionConfig methods expose
 * allowDeferred as the session-enabled flag and the two timeouts as milliseconds through
 * TimeUtils. They also expose the optional nested deferred-prefetch section, which is null when no
 * such section was given.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The configuration needed to control deeplink.
 */
@AnyThread
public final class DeeplinkConfig2 implements SessionConfig {

    // deeplink configuration
    public final boolean allowDeferred;
    /**
     * Kept in seconds, as written in the map; callers get them in milliseconds only through
     * getMinSessionMillis and getMaxSessionMillis, which convert on each call.
     */
    public final double timeoutMinimumSeconds;
    public final double timeoutMaximumSeconds;

    // deferred deeplink
    @Nullable public final DeeplinkConfig deferredPrefetch;

    /**
     * These values are the same fallbacks that fromJson passes for missing keys, so an empty map
     * and defaults() give equal settings.
     */
    public DeeplinkConfig2() {
        this.allowDeferred = true;
        this.timeoutMinimumSeconds = 0.25;
        this.timeoutMaximumSeconds = 30.0;
        this.deferredPrefetch = null;
    }

    public DeeplinkConfig2(
            boolean allowDeferred,
            double timeoutMinimumSeconds,
            double timeoutMaximumSeconds,
            @Nullable DeeplinkConfig deferredPrefetch
    ) {
        this.allowDeferred = allowDeferred;
        this.timeoutMinimumSeconds = timeoutMinimumSeconds;
        this.timeoutMaximumSeconds = timeoutMaximumSeconds;
        this.deferredPrefetch = deferredPrefetch;
    }

    @NonNull
    public static SessionConfig defaults() {
        return new DeeplinkConfig2();
    }

    @NonNull
    public static SessionConfig fromJson(@NonNull JsonObjectOps json) {

        boolean allowDeferred = json.optBoolean("allow_deferred", Boolean.TRUE);
        double timeoutMinimumSeconds = json.optDouble("timeout_minimum", 0.25);
        double timeoutMaximumSeconds = json.optDouble("timeout_maximum", 30.0);

        DeeplinkConfig deferredPrefetchTemp = null;
        // This call passes false and checks the result for null, unlike the other sections, which
        // pass true and use the result directly; a missing section leaves deferredPrefetch null.
        JsonObjectOps deferredPrefetchJson = json.optJsonObject("deferred_prefetch", false);
        if (deferredPrefetchJson != null) {
            deferredPrefetchTemp = DeeplinkConfigImpl.fromConfigMap(deferredPrefetchJson);
        }

        return new DeeplinkConfig2(
                allowDeferred,
                timeoutMinimumSeconds,
                timeoutMaximumSeconds,
                deferredPrefetchTemp
        );
    }

    @Nullable
    @Override
    public DeeplinkConfig getDeeplinkConfig() {
        // May return null; callers must handle the case where the map had no deferred_prefetch
        // section.
        return deferredPrefetch;
    }

    @Override
    public long getMaxSessionMillis() {
        return TimeUtils.secondsToMillis(timeoutMaximumSeconds);
    }

    @Override
    public boolean isSessionEnabled() {
        return allowDeferred;
    }

    @Override
    @NonNull
    public JsonObjectOps toConfigMap() {
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("allow_deferred", allowDeferred);
        json.put("timeout_minimum", timeoutMinimumSeconds);
        json.put("timeout_maximum", timeoutMaximumSeconds);
        // The key is left out when there is no prefetch section, so reading this map back through
        // fromJson gives null again.
        if (deferredPrefetch != null) {
            json.put("deferred_prefetch", deferredPrefetch.toConfigMap());
        }
        return json;
    }

    @Override
    public long getMinSessionMillis() {
        return TimeUtils.secondsToMillis(timeoutMinimumSeconds);
    }
}
