package io.selmetor.spring.task;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Told on the primary thread when a task has run.
 */
public interface TaskCallback {
    @WorkerThread
    void onTaskFinished(boolean success, @NonNull Cancellable cancellable);
}
