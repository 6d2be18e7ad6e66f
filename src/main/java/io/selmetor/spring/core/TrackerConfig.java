package io.selmetor.spring.core;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.module.ModuleProvider;
import io.selmetor.spring.threading.TaskDispatcher;

/**
 * TrackerConfig provides necessary details to create a tracker SDK instance and use it, by preparing the environment.
 */
@AnyThread
public interface TrackerConfig {

    /**
     * Returns the parameters holding the previous module provider response.
     *
     * @return ModuleProvider instance
     */
    @Nullable
    ModuleProvider getCachedResult();

    /**
     * Gets the currently used storage implementation.
     *
     * @return TaskDispatcher instance
     */
    @NonNull
    TaskDispatcher getStorage();

    /**
     * Returns the SDK version string.
     *
     * @return Version string
     */
    @NonNull
    String getSdkVersion();

    /**
     * Grants access to TrackerState instance.
     *
     * @return TrackerState instance
     */
    @NonNull
    TrackerState getState();

    /**
     * Returns application context from the given tracker configuration parameters.
     *
     * @return Application context
     */
    @NonNull
    Context getContext();

    /**
     * Returns the start time of the tracker instance.
     *
     * @return Tracker start time
     */
    long getStartTime();

    /**
     * Returns app identifier.<br>
     * Uses the custom app identifier if one is set and enabled, otherwise the default one.
     *
     * @return App ID
     */
    @Nullable
    String getAppId();

    /**
     * Returns the instance identifier.
     *
     * @return Instance ID.
     */
    @Nullable
    String getInstanceId();

    /**
     * Returns the device identifier.
     *
     * @return Device ID
     */
    @NonNull
    String getDeviceId();

    /**
     * Returns the flag if the current tracker instance is able to switch the app identifier to a custom one.
     *
     * @return True if we're able to switch the app identifier, false otherwise
     */
    boolean isCustomAppIdEnabled();

    /**
     * Returns if this tracker instance has already set up a custom app identifier.
     *
     * @return True if custom app identifier is available, false otherwise
     */
    boolean hasCustomAppId();

    /**
     * Returns the session key.
     *
     * @return Session key
     */
    @NonNull
    String getSessionKey();
}
