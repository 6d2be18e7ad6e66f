package io.selmetor.spring.task;

import androidx.annotation.NonNull;

/**
 * Keeps the tasks of a dispatcher and reports what they throw.
 */
public interface TaskScheduler {
    void onUncaughtException(@NonNull Thread thread, @NonNull Throwable throwable);

    void schedule(@NonNull Cancellable task);

    void unschedule(@NonNull Cancellable task);

    @NonNull
    Runnable wrapWithExceptionHandler(@NonNull Runnable task);
}
