package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * OptedOutListener is triggered whenever the opt out status of the user changes.
 */
@AnyThread
public interface OptedOutListener {

    /**
     * Triggered whenever opt out status changes.
     *
     * @param status The new opt out status.
     */
    @WorkerThread
    void onOptedOutChanged(boolean status);
}
