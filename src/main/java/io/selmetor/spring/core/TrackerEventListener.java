package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.notification.Subscription;

/**
 * TrackerEventListener objects are informed whenever an event is added or a flag changes.
 */
@AnyThread
public interface TrackerEventListener {

    /**
     * Triggered whenever an event is added.
     *
     * @param event New event
     */
    @WorkerThread
    void onEventAdded(@NonNull Subscription event);

    /**
     * Triggered whenever a flag is set or updated.
     *
     * @param key   Key name of flag
     * @param value Current toggle state of the flag
     */
    @WorkerThread
    void onFlagChanged(@NonNull String key, boolean value);
}
