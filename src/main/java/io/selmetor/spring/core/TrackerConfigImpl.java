/*
 * Holds the values a tracker instance is built with and hands them out through the TrackerConfig
 * getters. Every field is final and public and is set once in the constructor, so the field
 * references do not change after creation. The only getter that does more than return a field is
 * getAppId, which picks between the custom and the default app identifier.
 */
package io.selmetor.spring.core;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.module.ModuleProvider;
import io.selmetor.spring.threading.TaskDispatcher;

/**
 * TrackerConfigImpl is the default implementation of the #TrackerConfig interface.
 */
@AnyThread
public final class TrackerConfigImpl implements TrackerConfig {

    public final long startTime;

    @NonNull
    public final TrackerState state;

    @NonNull
    public final Context context;

    @Nullable
    public final ModuleProvider cachedResult;

    @NonNull
    public final TaskDispatcher storage;

    @NonNull
    public final String deviceId;

    @Nullable
    public final String instanceId;

    @Nullable
    public final String defaultAppId;

    /**
     * Null means no custom identifier was supplied; hasCustomAppId tests only for null, so an
     * empty string still counts as present.
     */
    @Nullable
    public final String customAppId;

    @NonNull
    public final String sessionKey;

    @NonNull
    public final String sdkVersion;

    /**
     * Gate for using customAppId: even when one is present, getAppId ignores it while this is
     * false.
     */
    public final boolean customAppIdEnabled;

    public TrackerConfigImpl(long startTime, long currentTimeStamp, @NonNull Context context, @Nullable String defaultAppId, @Nullable String customAppId,
                              @Nullable String instanceId, @NonNull TaskDispatcher storage, @NonNull String sdkVersion, @NonNull String sdkKey, @NonNull String deviceId,
                              boolean customAppIdEnabled, @NonNull String sessionKey, @NonNull TrackerState state, @Nullable ModuleProvider cachedResult) {
        this.startTime = startTime;
        this.context = context;
        this.defaultAppId = defaultAppId;
        this.customAppId = customAppId;
        this.instanceId = instanceId;
        this.storage = storage;
        this.sdkVersion = sdkVersion;
        this.deviceId = deviceId;
        this.customAppIdEnabled = customAppIdEnabled;
        this.sessionKey = sessionKey;
        this.state = state;
        this.cachedResult = cachedResult;
    }

    /**
     * Static factory that returns the instance through the interface type, passing every argument
     * straight to the constructor.
     */
    @NonNull
    public static TrackerConfig create(long startTime, long currentTimeStamp, @NonNull Context context, @Nullable String defaultAppId, @Nullable String customAppId,
                                @Nullable String instanceId, @NonNull TaskDispatcher storage, @NonNull String sdkVersion, @NonNull String sdkKey, @NonNull String deviceId,
                                boolean customAppIdEnabled, @NonNull String sessionKey, @NonNull TrackerState state, @Nullable ModuleProvider cachedResult) {
        return new TrackerConfigImpl(startTime, currentTimeStamp, context, defaultAppId, customAppId, instanceId, storage, sdkVersion, sdkKey, deviceId, customAppIdEnabled, sessionKey, state, cachedResult);
    }

    @Override
    public boolean isCustomAppIdEnabled() {
        return customAppIdEnabled;
    }

    @Nullable
    @Override
    public ModuleProvider getCachedResult() {
        return cachedResult;
    }

    @Nullable
    @Override
    public String getInstanceId() {
        return instanceId;
    }

    @NonNull
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    @Override
    public String getAppId() {
        // Both conditions must hold. Example: customAppId "b", defaultAppId "a" and the flag false
        // give "a"; the flag true gives "b"; customAppId null gives "a" whatever the flag. The
        // result is null when the default is null and the custom one is not used.
        if (hasCustomAppId() && customAppIdEnabled) {
            return customAppId;
        } else {
            return defaultAppId;
        }
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @NonNull
    @Override
    public TrackerState getState() {
        return state;
    }

    @NonNull
    @Override
    public TaskDispatcher getStorage() {
        return storage;
    }

    @NonNull
    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public boolean hasCustomAppId() {
        return customAppId != null;
    }
}
