/*
 * Base class for work that runs on the service handler thread or waits in the queue until binding
 * finishes. The final run wraps onExecute, so any Exception it throws fails the task's completion
 * source instead of escaping the thread.
 */
package io.selmetor.spring.integrity;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiTask implements Runnable {

    @Nullable
    private final TaskCompletionSource taskCompletionSource;

    /**
     * Uses trySetException, so a source that has already completed is left as it is. With no
     * source, the exception is dropped.
     */
    public void setException(Exception e) {
        if (taskCompletionSource != null) {
            taskCompletionSource.trySetException(e);
        }
    }

    @Override
    public final void run() {
        try {
            onExecute();
        } catch (Exception e) {
            setException(e);
        }
    }

    public abstract void onExecute();

    @Nullable
    public final TaskCompletionSource getCompletionSource() {
        return taskCompletionSource;
    }

    public ApiTask() {
        this.taskCompletionSource = null;
    }

    public ApiTask(@Nullable TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }
}
