package io.selmetor.spring.connection;

import android.content.ServiceConnection;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Binds and unbinds services named by a ComponentKey on behalf of many connections.
 */
public abstract class ConnectionBinder {
    /** Returns whether the service is bound, or binding, after the call. */
    public abstract boolean bindService(ComponentKey componentKey, ServiceConnection serviceConnection,
            String tag, @Nullable Executor executor);

    public abstract void unbindService(ComponentKey componentKey, ServiceConnection serviceConnection, String tag);
}
