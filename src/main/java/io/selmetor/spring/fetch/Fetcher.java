/*
 * Blocking fetch contract where a request id and a ResponseHandler go in and a DataResult comes
 * out, to be called off the main thread.
 */
package io.selmetor.spring.fetch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface Fetcher extends io.selmetor.spring.net.Response2 {

    @NonNull
    @WorkerThread
    DataResult fetch(int requestId, @NonNull final ResponseHandler handler);
}
