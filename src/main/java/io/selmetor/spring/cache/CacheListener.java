/*
 * Receives the Cache and the key it put or removed; both callbacks are annotated for worker
 * threads.
 */
package io.selmetor.spring.cache;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface CacheListener {

    @WorkerThread
    void onRemove(@NonNull Cache cache, @NonNull String key);

    @WorkerThread
    void onPut(@NonNull Cache cache, @NonNull String key);

}
