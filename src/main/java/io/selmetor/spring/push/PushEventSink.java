package io.selmetor.spring.push;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Receives push messages the app was opened or woken with.
 */
@AnyThread
public interface PushEventSink {
    @WorkerThread
    void onPushReceived(@NonNull String data, @NonNull String id);
}
