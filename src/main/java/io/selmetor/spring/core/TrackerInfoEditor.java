package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.module.ModuleProvider;

/**
 * TrackerInfoEditor is responsible for holding application related information (such as name and version).
 * Build related configurations.
 */
@SuppressWarnings("unused")
@AnyThread
public interface TrackerInfoEditor {

    /**
     * Returns the complete version string.
     *
     * @return Version string
     */
    @NonNull
    String getVersion();

    /**
     * Returns the build configuration settings as a module provider.
     *
     * @return ModuleProvider instance
     */
    @NonNull
    ModuleProvider buildSettings();

    /**
     * Returns the build label of the tracker SDK.
     *
     * @return Build label
     */
    @NonNull
    String getBuildLabel();

    /**
     * Resets the information regarding the wrapped application.
     */
    void reset();

    /**
     * Defines the application name.
     *
     * @param appName Application name
     */
    void setAppName(@Nullable String appName);

    /**
     * Defines the application version in human readable format.
     *
     * @param appVersion Application version
     */
    void setAppVersion(@Nullable String appVersion);

    /**
     * Sets the variant of the app.
     *
     * @param variant The variant.
     */
    void setVariant(@Nullable String variant);
}
