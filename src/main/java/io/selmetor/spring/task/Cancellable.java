package io.selmetor.spring.task;

import androidx.annotation.NonNull;

/**
 * Handle of a task made by a TaskDispatcher.
 */
public interface Cancellable {

    /** Queues the task to run now; the dispatcher starts it once it is ready. */
    void start();

    /** Queues the task after the delay. @return this task. */
    @NonNull
    Cancellable startDelayed(long delayMillis);

    /** Stops a queued or delayed task; a running task finishes without reporting. */
    void cancel();

    /** @return true while the task is queued and waits to be run. */
    boolean isReady();

    @NonNull
    ExecutorType getExecutorType();
}
