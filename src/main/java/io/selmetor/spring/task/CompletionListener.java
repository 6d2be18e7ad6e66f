package io.selmetor.spring.task;

import androidx.annotation.WorkerThread;

/**
 * Told once when a controller has finished loading.
 */
public interface CompletionListener {
    @WorkerThread
    void onComplete();
}
