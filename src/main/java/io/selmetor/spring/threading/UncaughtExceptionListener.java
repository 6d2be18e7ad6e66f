package io.selmetor.spring.threading;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Called on whichever thread the failing work ran on, so it must not assume the main thread.
 */
@AnyThread
public interface UncaughtExceptionListener {

    /**
     * Notifies of an uncaught exception on one of the managed threads.
     *
     * @param thread    The thread the exception occurred on.
     * @param throwable The throwable.
     */
    void onUncaughtException(@NonNull Thread thread, @NonNull Throwable throwable);
}
