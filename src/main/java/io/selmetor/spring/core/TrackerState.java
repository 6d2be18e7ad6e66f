package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.cache.Cache;
import io.selmetor.spring.notification.PermissionState;
import io.selmetor.spring.notification.Subscription;
import io.selmetor.spring.policy.PolicyListener;

import java.util.List;
import java.util.Map;

/**
 * TrackerState describes methods to access state of the tracker.
 * Everything in here may be called from any thread.
 */
@SuppressWarnings("unused")
@AnyThread
public interface TrackerState {

    /**
     * Returns the information, if the user wants to be tracked.
     *
     * @return true if tracking is allowed
     */
    boolean isTrackingEnabled();

    /**
     * Allows to modify the tracking enabled state at any point.
     *
     * @param newValue True if tracking should be activated
     */
    void setTrackingEnabled(boolean newValue);

    /**
     * Puts the tracker to sleep or wakes it. The flag is the value the tracking enabled listeners
     * hear, false by default, so they restart the tracker when it turns false on waking.
     *
     * @param sleep True to sleep
     */
    void setSleep(boolean sleep);

    /**
     * Returns the complete list of events the user is subscribed to.
     *
     * @return Returns a list of events subscribed by the user. It can be empty, if no events are subscribed.
     */
    @NonNull
    List<Subscription> getEvents();

    /**
     * Allows to modify the event state at any point.<br>
     * Removes any event with the same name before adding.
     *
     * @param event Event we'd like to add
     */
    void addEvent(@NonNull final Subscription event);

    /**
     * Returns the complete list of flags.
     *
     * @return Return list of flags. It can be empty, if no flags are set.
     */
    @NonNull
    Map<String, Boolean> getFlags();

    /**
     * Sets the value of a flag.
     *
     * @param name Key in flag list
     * @param on   True to switch the flag on. False otherwise.
     */
    void setFlag(@NonNull final String name, final boolean on);

    /**
     * Returns the status if the user already answered consent questionnaire. Defaults to #PermissionState.NOT_ANSWERED
     *
     * @return Consent status
     */
    @NonNull
    PermissionState getConsentStatus();

    /**
     * Overrides the current consent status.
     *
     * @param newValue Consent status
     */
    void setConsentStatus(@NonNull final PermissionState newValue);

    /**
     * Adds a listener that should be informed about changes in consent status.
     *
     * @param listener Listener instance which is triggered
     */
    void addConsentListener(@NonNull final ConsentStatusListener listener);

    /**
     * Returns the policy session holder instance.
     *
     * @return PolicyListener instance
     */
    @Nullable
    PolicyListener getSession();

    /**
     * markReady switches a lock inside #isReady such that it returns with true.
     */
    void markReady();

    /**
     * Returns the initialized status set via #setInitialized.
     *
     * @return True if initialized. False otherwise.
     */
    boolean isInitialized();

    /**
     * setInitialized updates the initialized status.
     *
     * @param initialized True if initialized. False otherwise.
     */
    void setInitialized(boolean initialized);

    /**
     * Signals if #markReady has been called.
     *
     * @return True if ready. False otherwise.
     */
    boolean isReady();

    /**
     * Returns flag indicating if the user opted out of the campaign.
     *
     * @return True if we know that the tracker has been opted out. False, if user is allowed to be tracked or we don't know.
     */
    boolean isOptedOut();

    /**
     * Returns flag indicating if #setOptedOut was already called.
     *
     * @return True if #setOptedOut was already called. False otherwise.
     */
    boolean hasOptedOut();

    /**
     * Changes status of opt out.
     *
     * @param newStatus True if the user is opted out of the campaign. False, if he is tracked.
     */
    void setOptedOut(boolean newStatus);

    /**
     * Adds a listener that should be informed about changes in opted out status.
     *
     * @param listener Listener instance which is triggered
     */
    void addOptedOutListener(@NonNull final OptedOutListener listener);

    /**
     * Adds a listener that should be informed about changes in tracking enabled status.
     *
     * @param listener Listener instance which is triggered
     */
    void addTrackingEnabledListener(@NonNull final TrackingEnabledListener listener);

    /**
     * Adds a listener that should be informed about changes in list of events or flags.
     *
     * @param listener Listener instance which is triggered
     */
    void addEventListener(@NonNull final TrackerEventListener listener);

    /**
     * Returns the first cache instance.
     *
     * @return Cache instance
     */
    @NonNull
    Cache getPrimaryCache();

    /**
     * Returns the second cache instance.
     *
     * @return Cache instance
     */
    @NonNull
    Cache getSecondaryCache();

    /**
     * Returns the third cache instance.
     *
     * @return Cache instance
     */
    @NonNull
    Cache getTertiaryCache();

    /**
     * Clears the complete state.
     */
    void reset();
}
