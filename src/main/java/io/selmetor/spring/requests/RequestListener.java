/*
 * Declares the three kinds of work the host can queue on the SDK: a deeplink with a timeout and a
 * result callback, an attribution retrieval with an install callback, and a JSON event. The
 * interface may be used from any thread, but each enqueue method is marked for worker threads.
 */
package io.selmetor.spring.requests;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.deeplink.ResultCallback;
import io.selmetor.spring.install.InstallCallback;
import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Requests the host queues on the SDK: deeplinks, attribution retrievals and events.
 */
@AnyThread
public interface RequestListener {
    @WorkerThread
    void enqueueDeeplink(@NonNull String url, long timeoutMillis, @NonNull ResultCallback callback);

    @WorkerThread
    void enqueueAttribution(@NonNull InstallCallback callback);

    @WorkerThread
    void enqueueEvent(@NonNull JsonObjectOps event);
}
