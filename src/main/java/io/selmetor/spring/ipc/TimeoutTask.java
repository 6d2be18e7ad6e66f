package io.selmetor.spring.ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

/**
 * Fails a request's task with an IOException when the request times out before a response arrives.
 */
public final class TimeoutTask implements Runnable {

    public final TaskCompletionSource completionSource;

    public TimeoutTask(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        TaskCompletionSource completionSource2 = this.completionSource;
        // trySetException does nothing once the task has completed, so a late timeout cannot
        // override a response.
        if (completionSource2.trySetException(new IOException("TIMEOUT"))) {
        }
    }
}
