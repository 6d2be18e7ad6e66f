package io.selmetor.spring.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * A delegate for push token and push enabled changes.
 */
@AnyThread
public interface PushListener {
    /**
     * All callbacks here are annotated to run on a worker thread.
     */
    @WorkerThread
    void onPushToken(@NonNull String token);

    @WorkerThread
    void setPushEnabled(boolean enabled);

    @WorkerThread
    default void onPushDataChanged(@NonNull String key, @NonNull String value) {
    }
}
