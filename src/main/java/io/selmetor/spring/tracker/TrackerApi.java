package io.selmetor.spring.tracker;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.deeplink.ResultCallback;
import io.selmetor.spring.install.InstallCallback;
import io.selmetor.spring.install.InstallData;
import io.selmetor.spring.loglevel.LogLevel;

/**
 * Public interface of the tracker.
 */
@AnyThread
public interface TrackerApi {

    /**
     * Starts the SDK using the specified app guid.
     * The application context of the given context is used.
     *
     * @param context Context to be used to start this SDK
     * @param appGuid app guid
     */
    void startWithAppGuid(@NonNull final Context context,
                          @NonNull final String appGuid);

    /**
     * Starts the SDK using the specified partner name instead of an app guid.
     *
     * @param context     Context to be used to start this SDK
     * @param partnerName The partner name of your attribution provider
     */
    void startWithPartnerName(@NonNull final Context context,
                              @NonNull final String partnerName);

    /**
     * Shuts down the SDK, resets its state and optionally deletes stored data.
     *
     * @param context                   Context used for data deletion
     * @param clearStoredSdkIdentifiers Whether stored data should be deleted
     */
    void shutdown(@NonNull final Context context,
                  final boolean clearStoredSdkIdentifiers);

    /**
     * Enables or disables limit ad tracking.
     *
     * @param optOutState The state of Ad Tracking
     */
    void setLimitAdTracking(final boolean optOutState);

    /**
     * Puts the SDK to sleep or wakes it up.
     *
     * @param sleeping The state of sleep
     */
    void setSleep(final boolean sleeping);

    /**
     * Changes the global log level, which is shared by every part of the SDK.
     *
     * @param logLevel Depths of logging
     */
    void setLogLevel(@NonNull final LogLevel logLevel);

    /**
     * Attempts to retrieve install attribution data.
     *
     * @param listener Listener
     */
    void retrieveInstallAttribution(@NonNull final InstallCallback listener);

    /**
     * Retrieves cached install attribution data.
     *
     * @return Install Data
     */
    @NonNull
    InstallData getInstallAttribution();

    /**
     * Attempts to process a specified deeplink with a default timeout of 10 seconds.
     *
     * @param deeplinkUrl Deeplink URL to process
     * @param listener    Listener
     */
    void processDeeplinkWithDefaultTimeout(@Nullable final String deeplinkUrl,
                                           @NonNull final ResultCallback listener);

    /**
     * Attempts to process a specified deeplink, waiting at most the given time.
     *
     * @param deeplinkUrl    Deeplink URL to process
     * @param timeoutSeconds The maximum time in seconds to wait for deeplink processing to finish.
     * @param listener       Listener
     */
    void processDeeplink(@Nullable final String deeplinkUrl,
                         final double timeoutSeconds,
                         @NonNull final ResultCallback listener);

    /**
     * Enables or disables a privacy profile.
     * Names starting with an underscore are reserved for internal use.
     *
     * @param name    Name of the privacy profile
     * @param enabled If the privacy profile is enabled
     */
    void setPrivacyProfileEnabled(@NonNull final String name,
                                  final boolean enabled);

    /**
     * Registers a privacy profile for the given keys.
     * Names starting with an underscore are reserved for internal use.
     *
     * @param name Name of the privacy profile
     * @param keys Array of keys to scrub values for
     */
    void registerPrivacyProfile(@NonNull final String name,
                                @NonNull final String[] keys);

    /**
     * Registers a custom device identifier.
     *
     * @param name     Name of the identifier
     * @param customId Value of the identifier
     */
    void registerCustomDeviceIdentifier(@NonNull final String name,
                                        @NonNull final String customId);

    /**
     * Registers an identity link.
     *
     * @param key   Key for the identity link
     * @param value Value of the identity link
     */
    void registerIdentityLink(@NonNull final String key,
                              @NonNull final String value);

    /**
     * Executes an advanced instruction; unknown keys are ignored.
     *
     * @param key   Name of the instruction
     * @param value Value of the instruction
     */
    void executeAdvancedInstruction(@NonNull final String key,
                                    @Nullable final String value);

    /**
     * Retrieves the generated device identifier used by the SDK.
     *
     * @return Returns the device identifier or empty string if the SDK is not started
     */
    @NonNull
    String getDeviceId();

    /**
     * Returns true if the SDK has been started successfully.
     *
     * @return Returns true if the SDK was successfully started.
     */
    boolean isStarted();

    /**
     * Sets the app guid used for instant apps.
     *
     * @param appGuid app guid
     */
    void enableInstantApps(@NonNull final String appGuid);


}
