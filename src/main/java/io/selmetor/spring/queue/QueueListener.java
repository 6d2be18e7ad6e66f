/*
 * Receives each store lifecycle event together with its queue, and is expected to run on a worker
 * thread.
 */
package io.selmetor.spring.queue;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.store.LifecycleEvent;

@AnyThread
public interface QueueListener {

    @WorkerThread
    void onChanged(@NonNull Queue2 queue, @NonNull LifecycleEvent event);
}
