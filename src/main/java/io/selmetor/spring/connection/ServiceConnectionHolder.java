/*
 * Tracks one bound service for a ServiceConnectionManager, keyed by a ComponentKey, and passes its
 * binder events on to every registered client connection. bind starts the binding and schedules a
 * delayed handler message for this key; onServiceConnected, onServiceDisconnected and unbind
 * cancel that message. The state field is 3 while binding, 1 once connected and 2 when not
 * connected. Connection callbacks run while holding the manager's connection-status object as a
 * lock, so the manager and this holder share that monitor.
 */
package io.selmetor.spring.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import io.selmetor.spring.util.VersionCheck;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Holder for managing a service connection.
 */
public final class ServiceConnectionHolder implements ServiceConnection, ConnectionMarker {

    public final ServiceConnectionManager manager;

    public final ComponentKey componentKey;

    @Nullable
    public IBinder binder;

    /**
     * Maps each client connection added through addConnection to its callback. The callbacks are
     * the values notified on connect and disconnect, while containsConnection and removeConnection
     * work on the keys.
     */
    public final Map connections;

    public ComponentName componentName;

    public int state;

    public boolean bound;

    public ServiceConnectionHolder(ServiceConnectionManager manager, ComponentKey componentKey) {
        super();
        this.manager = manager;
        this.componentKey = componentKey;
        this.connections = new HashMap();
        // A new holder starts in state 2, the same value used after disconnect or unbind.
        this.state = 2;
    }

    public final boolean containsConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final void bind(String action, @Nullable Executor executor) {
        this.state = 3;
        // The current VM policy is saved so the finally block can restore it whether binding
        // succeeds, fails or throws.
        StrictMode.VmPolicy originalPolicy = StrictMode.getVmPolicy();
        if (VersionCheck.supportsUnsafeIntentLaunch()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(originalPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            this.bound = ServiceConnectionManager.getConnectionTracker(this.manager).bindWithExecutor(ServiceConnectionManager.getApplicationContext(this.manager), action, this.componentKey.getServiceIntent(ServiceConnectionManager.getApplicationContext(this.manager)), this, 4225, executor);
            // On success, a message with what 1 and this componentKey as its object is posted
            // after the manager's idle timeout. The removeMessages calls elsewhere match on both
            // values, so only this key's message is cancelled.
            if (this.bound) {
                Message message = ServiceConnectionManager.getHandler(this.manager).obtainMessage(1, this.componentKey);
                ServiceConnectionManager.getHandler(this.manager).sendMessageDelayed(message, ServiceConnectionManager.getIdleTimeoutMs(this.manager));
            } else {
                // A failed bind resets the state and still unbinds, ignoring
                // IllegalArgumentException so the method returns normally.
                this.state = 2;
                try {
                    ServiceConnectionManager.getConnectionTracker(this.manager).unbind(ServiceConnectionManager.getApplicationContext(this.manager), this);
                } catch (IllegalArgumentException e) {
                    // Ignored.
                }
            }
        } finally {
            StrictMode.setVmPolicy(originalPolicy);
        }
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final void removeConnection(ServiceConnection connection, String key) {
        this.connections.remove(connection);
    }

    public final void unbind(String action) {
        ServiceConnectionManager.getHandler(this.manager).removeMessages(1, this.componentKey);
        ServiceConnectionManager.getConnectionTracker(this.manager).unbind(ServiceConnectionManager.getApplicationContext(this.manager), this);
        this.bound = false;
        this.state = 2;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding is handled exactly like a disconnect, which clears the binder and resets
        // the state to 2.
        onServiceDisconnected(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (ServiceConnectionManager.getConnectionStatuses(this.manager)) {
            ServiceConnectionManager.getHandler(this.manager).removeMessages(1, this.componentKey);
            this.binder = binder;
            this.componentName = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(name, binder);
            }
            // The state becomes 1 only after every callback has been notified, still inside the
            // lock.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (ServiceConnectionManager.getConnectionStatuses(this.manager)) {
            ServiceConnectionManager.getHandler(this.manager).removeMessages(1, this.componentKey);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(name);
            }
            this.state = 2;
        }
    }

    public final void addConnection(ServiceConnection connection, ServiceConnection connectionCallback, String key) {
        this.connections.put(connection, connectionCallback);
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    @Nullable
    public final IBinder getBinder() {
        return this.binder;
    }

    public final int getState() {
        return this.state;
    }

    public final boolean isBound() {
        return this.bound;
    }
}
