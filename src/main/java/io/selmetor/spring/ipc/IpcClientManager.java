/*
 * Process-wide entry point that numbers requests and hands them to the current
 * IpcClientConnection. getInstance lazily creates the single instance with a one-thread scheduled
 * executor. The connection uses that executor for bind timeouts, binder handling and queue work.
 * enqueueRequest gives the request to the current connection and, if refused, replaces it and
 * enqueues there. The caller gets the request's task either way.
 */
package io.selmetor.spring.ipc;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;

import io.selmetor.spring.threads.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class IpcClientManager {
    @Nullable
    public static IpcClientManager instance;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public IpcClientConnection connection;
    /**
     * Starts at 1 and grows by one per request; past Integer.MAX_VALUE the int wraps to negative
     * ids.
     */
    public int requestId;

    @VisibleForTesting
    public IpcClientManager(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.connection = new IpcClientConnection(this, null);
        this.requestId = 1;
        this.scheduler = scheduledExecutorService;
        // Only the application context is kept, so binds are not tied to the lifetime of the
        // component that passed its context in.
        this.context = context.getApplicationContext();
    }

    public static synchronized IpcClientManager getInstance(Context context) {
        if (instance == null) {
            zze.zza();
            // One pool thread means tasks and timeouts on this executor run one at a time.
            instance = new IpcClientManager(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public final Task<Bundle> sendRequest(int what, Bundle bundle) {
        // Ids come from the synchronized nextRequestId, so concurrent callers never share an id.
        int iNextRequestId = nextRequestId();
        BundleRequest bundleRequest = new BundleRequest(iNextRequestId, 1, bundle);
        return enqueueRequest(bundleRequest);
    }

    public final Task<Void> sendOneWay(int what, Bundle bundle) {
        int iNextRequestId = nextRequestId();
        OneWayRequest oneWayRequest = new OneWayRequest(iNextRequestId, 2, bundle);
        return enqueueRequest(oneWayRequest);
    }

    public final synchronized <T> Task<T> enqueueRequest(IpcRequest<T> request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            "Queueing ".concat(valueOf).length();
        }
        // False means the connection is in state 3 or 4; a fresh connection starts in state 0, so
        // its enqueue begins a new bind and returns true.
        if (!this.connection.enqueue(request)) {
            this.connection = new IpcClientConnection(this, null);
            this.connection.enqueue(request);
        }
        return request.completionSource.getTask();
    }

    public static ScheduledExecutorService getScheduler(IpcClientManager manager) {
        return manager.scheduler;
    }

    public static Context getContext(IpcClientManager manager) {
        return manager.context;
    }

    /**
     * Example: the first call returns 1 and leaves 2 for the next caller.
     */
    public final synchronized int nextRequestId() {
        int id;
        id = this.requestId;
        this.requestId = id + 1;
        return id;
    }
}
