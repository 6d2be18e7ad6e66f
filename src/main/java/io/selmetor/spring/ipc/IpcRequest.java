package io.selmetor.spring.ipc;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the Play-services service: its id, message code and payload, and the task that
 * the reply completes.
 */
public abstract class IpcRequest<T> {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();

    public IpcRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    /** Reads the reply's data and completes or fails the task. */
    public abstract void handleResponse(Bundle response);

    /** Whether the service only acknowledges the request instead of answering it. */
    public abstract boolean isOneWay();

    public final void complete(T result) {
        completionSource.setResult(result);
    }

    public final void fail(RequestError error) {
        completionSource.setException(error);
    }

    @NonNull
    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + isOneWay() + "}";
    }
}
