/*
 * Handler callback for two message codes that keeps the ServiceConnectionManager's connection map
 * in order. For code 0 it removes a component's ServiceConnectionHolder once no client connections
 * remain, unbinding it first if it is still bound. For code 1 it treats a holder still in state 3
 * as having missed its connect callback and reports a disconnect for it. Both paths lock the
 * manager's connectionStatuses map, the same lock that bindService and unbindService take, so map
 * changes do not interleave.
 */
package io.selmetor.spring.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

/**
 * Handler callback that releases idle connections and reports connections whose callback timed out.
 */
public final class ConnectionTimeoutHandler implements Handler.Callback {
    /**
     * The {@link ServiceConnectionManager} whose connections this callback maintains.
     */
    public final ServiceConnectionManager manager;

    @Override
    public final boolean handleMessage(Message message) {
        switch(message.what) {
            case ACTION_BIND: {
                // The emptiness check is repeated under the lock because a bindService call
                // between posting and handling may have added a client; bindService also removes
                // pending code-0 messages for the key.
                synchronized(ServiceConnectionManager.getConnectionStatuses(manager)) {
                    final ComponentKey componentKey = (ComponentKey) message.obj;
                    final ServiceConnectionHolder connection = ServiceConnectionManager.getConnectionStatuses(manager).get(componentKey);

                    if (connection != null && connection.hasNoConnections()) {
                        if (connection.isBound()) {
                            connection.unbind("GmsClientSupervisor");
                        }
                        ServiceConnectionManager.getConnectionStatuses(manager).remove(componentKey);
                    }

                    return true;
                }
            }
            case ACTION_UNBIND: {
                synchronized(ServiceConnectionManager.getConnectionStatuses(manager)) {
                    final ComponentKey componentKey = (ComponentKey) message.obj;
                    final ServiceConnectionHolder connection = ServiceConnectionManager.getConnectionStatuses(manager).get(componentKey);

                    // Only state 3 is handled; a holder in any other state is left unchanged.
                    if(connection != null && connection.getState() == 3) {
                        final String message1 = "Timeout waiting for ServiceConnection callback " + componentKey;

                        final Exception exception = new Exception();
                        ComponentName componentName = connection.getComponentName();

                        // The component name falls back from the holder to the key, then to a name
                        // built from the key's package with class "unknown"; the package name must
                        // be non-null at that point.
                        if(componentName == null) {
                            componentName = componentKey.getComponentName();
                        }
                        if(componentName == null) {
                            final String packageName = componentKey.getPackageName();
                            Preconditions.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        connection.onServiceDisconnected(componentName);
                    }

                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    public ConnectionTimeoutHandler(ServiceConnectionManager manager) {
	    this.manager = manager;
    }

    /**
     * Message code for releasing a connection that no longer has any clients.
     */
    private static final int ACTION_BIND = 0;

    /**
     * Message code for a connection whose callback did not arrive in time.
     */
    private static final int ACTION_UNBIND = 1;
}
