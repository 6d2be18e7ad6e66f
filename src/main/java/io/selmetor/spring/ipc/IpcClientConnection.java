/*
 * Tracks one bind to the com.google.android.gms messaging service and the requests sent over it,
 * driven by the integer state. enqueue starts the bind on the first request and arms a 30-second
 * bind timeout. onServiceConnected and onServiceDisconnected hand their work to the manager's
 * scheduler instead of running it on the main thread. disconnectAll fails every pending and active
 * request with one RequestError. closeIfIdle unbinds once nothing is outstanding, and after that
 * the manager must create a new connection.
 */
package io.selmetor.spring.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.cloudmessaging.zzf;

import io.selmetor.spring.binding.ServiceBinder;
import io.selmetor.spring.connection.Preconditions;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public final class IpcClientConnection implements ServiceConnection {
    /**
     * 0 not bound, 1 bind pending, 2 bound with a BinderClient, 3 unbound after idling, 4
     * disconnected; enqueue refuses requests only in 3 and 4.
     */
    public int state;
    public final Messenger messenger;
    public BinderClient binderClient;
    public final Queue<IpcRequest<?>> pendingRequests;
    public final SparseArray<IpcRequest<?>> activeRequests;
    public final IpcClientManager client;

    public IpcClientConnection(IpcClientManager manager, ConnectionToken token) {
        this.client = manager;
        this.state = 0;
        // Replies are delivered on the main looper to a ReplyCallback that is given this
        // connection.
        this.messenger = new Messenger(new zzf(Looper.getMainLooper(), new ReplyCallback(this)));
        this.pendingRequests = new ArrayDeque<>();
        this.activeRequests = new SparseArray<>();
    }

    /**
     * Does nothing for an id no longer in activeRequests, so a late timer after the request has
     * been removed is harmless.
     */
    public final synchronized void timeoutRequest(int requestId) {
        IpcRequest<?> request = this.activeRequests.get(requestId);
        if (request != null) {
            StringBuilder sb2 = new StringBuilder(31);
            sb2.append("Timing out request: ");
            sb2.append(requestId);
            sb2.toString();
            this.activeRequests.remove(requestId);
            // Code 3 marks a timeout; closeIfIdle may then unbind if this was the last outstanding
            // request while bound.
            RequestError error = new RequestError(3, "Timed out waiting for response", null);
            request.fail(error);
            closeIfIdle();
        }
    }

    public final void processQueue() {
        // Queue work runs on the manager's scheduler thread, not the caller's thread.
        IpcClientManager.getScheduler(this.client).execute(new QueueProcessor(this));
    }

    public final synchronized void disconnect(int code, @Nullable String message) {
        disconnectAll(code, message, null);
    }

    public final synchronized boolean enqueue(IpcRequest<?> request) {
        // State 2 queues and triggers processing; state 1 only queues, because BinderConnectTask
        // calls processQueue once bound; state 0 queues and starts the bind.
        int currentState = this.state;
        if (currentState != 0) {
            if (currentState != 1) {
                if (currentState != 2) {
                    return false;
                }
                this.pendingRequests.add(request);
                processQueue();
                return true;
            }
            this.pendingRequests.add(request);
            return true;
        }
        this.pendingRequests.add(request);
        boolean idle = false;
        if (this.state == 0) {
            idle = true;
        }
        Preconditions.checkState(idle);
        Log.isLoggable("MessengerIpcClient", 2);
        // Set before binding, so requests that arrive meanwhile take the state-1 path and just
        // wait in the queue.
        this.state = 1;
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage("com.google.android.gms");
        try {
            boolean bound = ServiceBinder.getInstance().bind(IpcClientManager.getContext(this.client), intent, this, 1);
            if (!bound) {
                // A refused bind fails the request just added along with the rest, yet true is
                // still returned, so the manager keeps this connection and the caller's task
                // fails.
                disconnect(0, "Unable to bind to service");
            } else {
                // If the state is still 1 after 30 seconds, onBindTimeout disconnects with code 1.
                IpcClientManager.getScheduler(this.client).schedule(this::onBindTimeout, 30L, TimeUnit.SECONDS);
            }
        } catch (SecurityException e) {
            // A SecurityException from binding becomes the cause of the RequestError given to
            // every request.
            disconnectAll(0, "Unable to bind to service", e);
        }
        return true;
    }

    public final synchronized void disconnectAll(int code, @Nullable String message, @Nullable Throwable cause) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String.valueOf(message).length();
        }
        // State 0 throws because nothing has been bound yet; state 3 was already unbound, so it
        // only moves to 4; state 4 returns without change.
        int currentState = this.state;
        if (currentState == 0) {
            throw new IllegalStateException();
        }
        if (currentState != 1 && currentState != 2) {
            if (currentState != 3) {
                return;
            }
            this.state = 4;
            return;
        }
        Log.isLoggable("MessengerIpcClient", 2);
        // Set before unbinding and failing requests, so any later enqueue on this connection
        // returns false.
        this.state = 4;
        ServiceBinder.getInstance().unbind(IpcClientManager.getContext(this.client), this);
        RequestError error = new RequestError(code, message, cause);
        Iterator<IpcRequest<?>> it = this.pendingRequests.iterator();
        while (it.hasNext()) {
            it.next().fail(error);
        }
        this.pendingRequests.clear();
        for (int i = 0; i < this.activeRequests.size(); i++) {
            this.activeRequests.valueAt(i).fail(error);
        }
        this.activeRequests.clear();
    }

    @Override
    @MainThread
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.isLoggable("MessengerIpcClient", 2);
        // The binder is processed by BinderConnectTask on the scheduler rather than here on the
        // main thread.
        IpcClientManager.getScheduler(this.client).execute(new BinderConnectTask(this, iBinder));
    }

    @Override
    @MainThread
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.isLoggable("MessengerIpcClient", 2);
        IpcClientManager.getScheduler(this.client).execute(new ServiceDisconnectTask(this));
    }

    public final synchronized void onBindTimeout() {
        // The check makes the timer a no-op once the bind has left state 1, whether it succeeded
        // or failed.
        if (this.state == 1) {
            disconnect(1, "Timed out while binding");
        }
    }

    public final synchronized void closeIfIdle() {
        // Only a bound connection with no pending and no active requests unbinds; state 3 then
        // makes enqueue return false, so the manager starts a fresh connection.
        if (this.state == 2 && this.pendingRequests.isEmpty() && this.activeRequests.size() == 0) {
            Log.isLoggable("MessengerIpcClient", 2);
            this.state = 3;
            ServiceBinder.getInstance().unbind(IpcClientManager.getContext(this.client), this);
        }
    }
}
