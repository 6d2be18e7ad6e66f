/*
 * Keeps one ServiceConnectionHolder per ComponentKey and shares it among every ServiceConnection
 * bound to that key, so several clients reuse one binding. bindService adds the client and then
 * starts a bind, hands over the existing binder, or binds again, depending on the holder's state.
 * unbindService removes the client and, once none remain, posts a delayed code-0 message that
 * ConnectionTimeoutHandler uses to drop the holder. Every access to connectionStatuses here is
 * synchronized on that map.
 */
package io.selmetor.spring.connection;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.zzi;

import io.selmetor.spring.binding.ServiceBinder;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends ConnectionBinder {
	public final HashMap<ComponentKey, ServiceConnectionHolder> connectionStatuses = new HashMap<>();

	public final ConnectionTimeoutHandler timeoutCallback = new ConnectionTimeoutHandler(this);

	public final Context applicationContext;

	/**
	 * Created in the constructor on the given looper with timeoutCallback, so delayed messages run
	 * ConnectionTimeoutHandler.handleMessage on that looper's thread.
	 */
	public volatile Handler handler;

	public final ServiceBinder connectionTracker;

	/**
	 * Fixed at 5000 ms: how long a holder with no clients is kept before the code-0 message
	 * releases it.
	 */
	public final long unbindDelayMs;

	public final long idleTimeoutMs;

	@Nullable
	public volatile Executor defaultExecutor;

	@Override
	public final boolean bindService(ComponentKey componentKey, ServiceConnection serviceConnection, String str, @Nullable Executor executor) {
		boolean bound;
		Preconditions.checkNotNullMessage(serviceConnection, "ServiceConnection must not be null");
		synchronized (this.connectionStatuses) {
			ServiceConnectionHolder gmsServiceBrokerClient = this.connectionStatuses.get(componentKey);
			// A null executor falls back to the constructor's default, which may itself be null.
			if (executor == null) {
				executor = this.defaultExecutor;
			}
			if (gmsServiceBrokerClient == null) {
				gmsServiceBrokerClient = new ServiceConnectionHolder(this, componentKey);
				gmsServiceBrokerClient.addConnection(serviceConnection, serviceConnection, str);
				gmsServiceBrokerClient.bind(str, executor);
				// The holder is stored after bind whether or not binding succeeded, so later
				// callers for this key find the entry.
				this.connectionStatuses.put(componentKey, gmsServiceBrokerClient);
			} else {
				// Binding again cancels any pending code-0 release for this key, which keeps the
				// shared holder alive.
				this.handler.removeMessages(0, componentKey);
				if (gmsServiceBrokerClient.containsConnection(serviceConnection)) {
					StringBuilder sb = new StringBuilder("Trying to bind a GmsServiceConnection that was already connected before.  config=");
					sb.append(componentKey.toString());
					throw new IllegalStateException(sb.toString());
				}
				gmsServiceBrokerClient.addConnection(serviceConnection, serviceConnection, str);
				int state = gmsServiceBrokerClient.getState();
				// In state 1 the new client gets the holder's current component name and binder at
				// once; in state 2 bind is called again; in any other state the client is added
				// with no further action.
				if (state != 1) {
					if (state == 2) {
						gmsServiceBrokerClient.bind(str, executor);
					}
				} else {
					serviceConnection.onServiceConnected(gmsServiceBrokerClient.getComponentName(), gmsServiceBrokerClient.getBinder());
				}
			}
			// The result is the holder's bound flag after this call, also when the client joins an
			// existing holder.
			bound = gmsServiceBrokerClient.isBound();
		}
		return bound;
	}

	@Override
	public final void unbindService(ComponentKey componentKey, ServiceConnection serviceConnection, String str) {
		Preconditions.checkNotNullMessage(serviceConnection, "ServiceConnection must not be null");
		synchronized (this.connectionStatuses) {
			ServiceConnectionHolder gmsServiceBrokerClient = this.connectionStatuses.get(componentKey);
			if (gmsServiceBrokerClient == null) {
				StringBuilder sb = new StringBuilder("Nonexistent connection status for service config: ");
				sb.append(componentKey.toString());
				throw new IllegalStateException(sb.toString());
			} else if (!gmsServiceBrokerClient.containsConnection(serviceConnection)) {
				StringBuilder sb2 = new StringBuilder("Trying to unbind a GmsServiceConnection  that was not bound before.  config=");
				sb2.append(componentKey.toString());
				throw new IllegalStateException(sb2.toString());
			} else {
				gmsServiceBrokerClient.removeConnection(serviceConnection, str);
				// The holder is not unbound here; release waits unbindDelayMs, so a quick rebind
				// of the same key can cancel it and reuse the binding.
				if (gmsServiceBrokerClient.hasNoConnections()) {
					Message obtainMessage = this.handler.obtainMessage(0, componentKey);
					this.handler.sendMessageDelayed(obtainMessage, this.unbindDelayMs);
				}
			}
		}
	}

	public static Handler getHandler(ServiceConnectionManager connectionManager) {
		return connectionManager.handler;
	}

	public static long getIdleTimeoutMs(ServiceConnectionManager connectionManager) {
		return connectionManager.idleTimeoutMs;
	}

	public static ServiceBinder getConnectionTracker(ServiceConnectionManager connectionManager) {
		return connectionManager.connectionTracker;
	}

	public static HashMap<ComponentKey, ServiceConnectionHolder> getConnectionStatuses(ServiceConnectionManager connectionManager) {
		return connectionManager.connectionStatuses;
	}

	public static Context getApplicationContext(ServiceConnectionManager connectionManager) {
		return connectionManager.applicationContext;
	}

	public ServiceConnectionManager(final Context context, final Looper looper, @Nullable final Executor executor) {
		this.unbindDelayMs = 5000;
		this.idleTimeoutMs = 300000;
		this.defaultExecutor = executor;
		this.applicationContext = context.getApplicationContext();
		this.handler = new zzi(looper, this.timeoutCallback);
		this.connectionTracker = ServiceBinder.getInstance();
	}

}
