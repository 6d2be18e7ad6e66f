package io.selmetor.spring.store;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Told on the primary thread after a queue store changed.
 */
public interface QueueObserver {
    @WorkerThread
    void onEvent(@NonNull QueueStore store, @NonNull LifecycleEvent event);
}
