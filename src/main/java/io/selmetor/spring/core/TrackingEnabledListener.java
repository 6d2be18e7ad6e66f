package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * TrackingEnabledListener objects are informed whenever the tracking enabled state changes.
 */
@AnyThread
public interface TrackingEnabledListener {

    /**
     * Triggered whenever the tracking enabled state changes.
     *
     * @param isEnabled True if we're now enabled
     */
    @WorkerThread
    void onTrackingEnabledChanged(boolean isEnabled);
}
