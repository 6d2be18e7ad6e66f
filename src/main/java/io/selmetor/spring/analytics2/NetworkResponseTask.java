/*
 * Packages the outcome of one network request (URL, status code, error, body and headers) so that
 * NetworkCallback.onResult can be invoked on another thread.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;

import java.util.List;
import java.util.Map;

/**
 * Passes the outcome of a network request to its callback.
 */
@WorkerThread
public final class NetworkResponseTask implements Runnable {
    public final String url;
    public final NetworkCallback callback;
    public final int responseCode;
    public final Throwable error;
    public final byte[] responseBody;
    public final Map<String, List<String>> headers;

    /**
     * The PlaceholderHolder argument is not stored; only the other six values reach the callback.
     */
    public NetworkResponseTask(String str, NetworkCallback networkCallback, int i, Throwable th, byte[] bArr, Map<String, List<String>> headers, PlaceholderHolder placeholderHolder) {
        // The callback goes through Preconditions.checkNotNull before any field is assigned, since
        // run has no other null guard for it.
        Preconditions.checkNotNull(networkCallback);

        this.callback = networkCallback;
        this.responseCode = i;
        this.error = th;
        this.responseBody = bArr;
        this.url = str;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.url, this.responseCode, this.error, this.responseBody, this.headers);
    }
}
