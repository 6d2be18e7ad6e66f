/*
 * Dispatches connection events to registered connection callbacks and failure listeners, on the
 * thread of the handler built from the given looper. The registration lists are guarded by lock.
 * Each dispatch loop iterates a copy and re-checks the connected flag and connectionSequence
 * before every listener, so it stops if the connection is torn down partway through. Nothing is
 * delivered until markConnected has been called. invalidatePendingCallbacks stops running loops
 * and makes queued onConnected messages deliver nothing.
 */
package io.selmetor.spring.connection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.base.zaq;

import io.selmetor.spring.availability.ConnectionResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionEvents implements Handler.Callback {
    public final ConnectionStatus connectionState;
    public final Handler handler;
    /**
     * Live registry. Loops walk a copy of it, so a listener may register or unregister others
     * during its callback.
     */
    public final ArrayList<GoogleApiClient.ConnectionCallbacks> registeredCallbacks = new ArrayList<>();
    /**
     * Callbacks unregistered while a dispatch is running. notifyConnectionSuccess skips them, and
     * the list is cleared when a dispatch ends.
     */
    public final ArrayList<GoogleApiClient.ConnectionCallbacks> pendingCallbacks = new ArrayList<>();
    public final ArrayList<GoogleApiClient.OnConnectionFailedListener> registeredFailedListeners = new ArrayList<>();
    /**
     * Volatile so the gate is read consistently from any thread. markConnected sets it and
     * invalidatePendingCallbacks clears it.
     */
    public volatile boolean connected = false;
    /**
     * Generation counter. A loop records its value at the start and stops as soon as the value
     * changes.
     */
    public final AtomicInteger connectionSequence = new AtomicInteger(0);
    /**
     * True while a suspend or success dispatch runs under the lock. A removal made then is also
     * recorded in pendingCallbacks.
     */
    public boolean dispatching = false;
    public final Object lock = new Object();

    public ConnectionEvents(Looper looper, ConnectionStatus connectionStatus) {
        this.connectionState = connectionStatus;
        this.handler = new zaq(looper, this);
    }

    /**
     * During a dispatch, the removed callback is also added to pendingCallbacks so a running
     * success loop skips it. A callback that is not found leaves the lists unchanged.
     */
    public final void unregisterConnectionCallbacks2(GoogleApiClient.ConnectionCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks);
        synchronized (this.lock) {
            if (!registeredCallbacks.remove(callbacks)) {
                String valueOf = String.valueOf(callbacks);
                new StringBuilder(valueOf.length() + 52).append("unregisterConnectionCallbacks(): listener ").append(valueOf).append(" not found").toString();
            } else if (dispatching) {
                pendingCallbacks.add(callbacks);
            }
        }
    }

    public final boolean isConnectionFailedListenerRegistered(GoogleApiClient.OnConnectionFailedListener listener) {
        boolean contains;
        Preconditions.checkNotNull(listener);
        synchronized (this.lock) {
            contains = registeredFailedListeners.contains(listener);
        }
        return contains;
    }

    /**
     * Must run on the handler thread. Queued onConnected messages are dropped first. Then each
     * still-registered callback gets onConnectionSuspended until the connection drops or the
     * generation changes.
     */
    public final void notifyConnectionSuspended(int cause) {
        Preconditions.checkHandlerThreadMessage(this.handler, "onUnintentionalDisconnection must only be called on the Handler thread");
        this.handler.removeMessages(1);
        synchronized (this.lock) {
            this.dispatching = true;
            ArrayList<GoogleApiClient.ConnectionCallbacks> listeners = new ArrayList(this.registeredCallbacks);
            int incrementAndGet = this.connectionSequence.get();
            for (GoogleApiClient.ConnectionCallbacks callbacks : listeners) {
                // Example: the loop records generation 4, and a listener's callback calls
                // invalidatePendingCallbacks, making it 5. The next check sees the mismatch and no
                // further listener is called.
                if (!this.connected || this.connectionSequence.get() != incrementAndGet) {
                    break;
                }
                // Skips listeners that an earlier callback in this loop unregistered, since the
                // copy still holds them.
                if (this.registeredCallbacks.contains(callbacks)) {
                    callbacks.onConnectionSuspended(cause);
                }
            }
            // Cleared here so the next success dispatch starts with pendingCallbacks empty, which
            // its checkState requires.
            this.pendingCallbacks.clear();
            this.dispatching = false;
        }
    }

    /**
     * Must run on the handler thread. Unlike the suspend and success paths, it does not set
     * dispatching. It returns at the first check that finds the connection gone or the generation
     * changed.
     */
    public final void notifyConnectionFailed(ConnectionResult result) {
        Preconditions.checkHandlerThreadMessage(this.handler, "onConnectionFailure must only be called on the Handler thread");
        this.handler.removeMessages(1);
        synchronized (this.lock) {
            ArrayList<GoogleApiClient.OnConnectionFailedListener> listeners = new ArrayList(this.registeredFailedListeners);
            int incrementAndGet = this.connectionSequence.get();
            for (GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener : listeners) {
                if (!this.connected || this.connectionSequence.get() != incrementAndGet) {
                    return;
                }
                if (this.registeredFailedListeners.contains(onConnectionFailedListener)) {
                    onConnectionFailedListener.onConnectionFailed(result);
                }
            }
        }
    }

    /**
     * A listener that is not found is ignored. There is no pending list for failure listeners, so
     * a removal during dispatch is seen only through the contains check in the loop.
     */
    public final void unregisterConnectionFailedListener2(GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(listener);
        synchronized (this.lock) {
            if (!registeredFailedListeners.remove(listener)) {
                String valueOf = String.valueOf(listener);
                new StringBuilder(valueOf.length() + 57).append("unregisterConnectionFailedListener(): listener ").append(valueOf).append(" not found").toString();
            }
        }
    }

    /**
     * A duplicate is not added again. If the status reports connected, message 1 is posted for the
     * callback in either case, so onConnected arrives later on the handler thread rather than
     * inside this call.
     */
    public final void registerConnectionCallbacks2(GoogleApiClient.ConnectionCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks);
        synchronized (this.lock) {
            if (registeredCallbacks.contains(callbacks)) {
                String valueOf = String.valueOf(callbacks);
                new StringBuilder(valueOf.length() + 62).append("registerConnectionCallbacks(): listener ").append(valueOf).append(" is already registered").toString();
            } else {
                this.registeredCallbacks.add(callbacks);
            }
        }
        if (this.connectionState.isConnected()) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(1, callbacks));
        }

    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            StringBuilder stringBuilder = new StringBuilder(45);
            stringBuilder.append("Don't know how to handle message: ");
            stringBuilder.append(i);
            Log.wtf("GmsClientEvents", stringBuilder.toString(), new Exception());
            return false;
        }
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = (GoogleApiClient.ConnectionCallbacks) message.obj;
        synchronized (this.lock) {
            if (this.connected && this.connectionState.isConnected()) {
                if (this.registeredCallbacks.contains(connectionCallbacks)) {
                    connectionCallbacks.onConnected((android.os.Bundle) null);
                }
            }
        }
        return true;
    }

    /**
     * After this call, every running loop stops at its next check and queued messages deliver
     * nothing.
     */
    public final void invalidatePendingCallbacks() {
        this.connected = false;
        this.connectionSequence.incrementAndGet();
    }

    public final void registerConnectionFailedListener2(GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(listener);
        synchronized (this.lock) {
            if (this.registeredFailedListeners.contains(listener)) {
                String valueOf = String.valueOf(listener);
                new StringBuilder(valueOf.length() + 67).append("registerConnectionFailedListener(): listener ").append(valueOf).append(" is already registered").toString();
            } else {
                this.registeredFailedListeners.add(listener);
            }
        }
    }

    public final boolean isConnectionCallbackRegistered(GoogleApiClient.ConnectionCallbacks callbacks) {
        boolean contains;
        Preconditions.checkNotNull(callbacks);
        synchronized (this.lock) {
            contains = registeredCallbacks.contains(callbacks);
        }
        return contains;
    }

    /**
     * Must run on the handler thread, and only when no other dispatch is running. Queued
     * single-callback messages are removed because this loop reaches every registered callback
     * itself.
     */
    public final void notifyConnectionSuccess(@Nullable Bundle bundle) {
        Preconditions.checkHandlerThreadMessage(this.handler, "onConnectionSuccess must only be called on the Handler thread");
        synchronized (this.lock) {
            // dispatching ^ true is the same as !dispatching.
            Preconditions.checkState(this.dispatching ^ true);
            this.handler.removeMessages(1);
            this.dispatching = true;
            Preconditions.checkState(this.pendingCallbacks.isEmpty());
            ArrayList<GoogleApiClient.ConnectionCallbacks> listeners = new ArrayList(this.registeredCallbacks);
            int incrementAndGet = this.connectionSequence.get();
            for (GoogleApiClient.ConnectionCallbacks callbacks : listeners) {
                // Stops if the local flag or ConnectionStatus reports disconnected, or if the
                // generation changed during a callback.
                if (!this.connected || !this.connectionState.isConnected() || this.connectionSequence.get() != incrementAndGet) {
                    break;
                }
                // Callbacks unregistered by an earlier listener in this loop are in
                // pendingCallbacks and are skipped.
                if (!this.pendingCallbacks.contains(callbacks)) {
                    callbacks.onConnected(bundle);
                }
            }
            this.pendingCallbacks.clear();
            this.dispatching = false;
        }
    }

    /**
     * Must come before any notification, because every delivery path requires connected to be
     * true.
     */
    public final void markConnected() {
        this.connected = true;
    }
}
