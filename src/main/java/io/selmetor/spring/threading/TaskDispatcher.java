package io.selmetor.spring.threading;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.job.TaskRequest;
import io.selmetor.spring.task.Cancellable;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.task.TaskCallback;

/**
 * There are three execution targets: the shared thread pool, the main thread and one primary
 * background thread. createTask takes a TaskCallback and createSimpleTask does not. Both return a
 * Cancellable, which is the handle for stopping the task. After cancelAll, this instance must not
 * be used to create new tasks.
 */
@AnyThread
public interface TaskDispatcher {

    /**
     * Executes the given runnable on the thread pool.
     *
     * @param runnable The item to run.
     */
    void executeOnPool(@NonNull final Runnable runnable);

    /**
     * Appends an exception listener.
     *
     * @param listener The listener.
     */
    void addExceptionListener(@NonNull final UncaughtExceptionListener listener);

    /**
     * Creates a task.
     *
     * @param qos      The task qos.
     * @param request  The target request.
     * @param callback The callback.
     * @return A reference to the created task.
     */
    @NonNull
    Cancellable createTask(@NonNull final ExecutorType qos,
                           @NonNull final TaskRequest<?> request, @NonNull final TaskCallback callback);

    /**
     * Posts the runnable to the main thread.
     *
     * @param runnable The runnable.
     */
    void runOnMainThread(@NonNull final Runnable runnable);

    /**
     * Cancels all active and inactive tasks. No new tasks should be created using this instance after the invocation
     * of this method.
     */
    void cancelAll();

    /**
     * Creates a task.
     *
     * @param qos     The task qos.
     * @param request The target request.
     * @return A reference to the created task.
     */
    @NonNull
    Cancellable createSimpleTask(@NonNull final ExecutorType qos,
                                 @NonNull final TaskRequest<?> request);

    /**
     * Posts the runnable to the primary thread.
     *
     * @param runnable The runnable.
     */
    void runOnPrimaryThread(@NonNull Runnable runnable);
}
