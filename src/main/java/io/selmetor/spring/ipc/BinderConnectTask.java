/*
 * Runnable that onServiceConnected posts to the manager's scheduler. It holds the connection's
 * lock, so it cannot interleave with enqueue, disconnect or the timeouts. A non-null binder is
 * turned into a BinderClient, after which the connection moves to state 2 and drains its queue. A
 * RemoteException while doing so, or a null binder, disconnects with code 0.
 */
package io.selmetor.spring.ipc;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderConnectTask implements Runnable {
    public final IpcClientConnection connection;
    public final IBinder binder;

    public BinderConnectTask(IpcClientConnection connection, IBinder iBinder) {
        this.connection = connection;
        this.binder = iBinder;
    }

    @Override
    public final void run() {
        IpcClientConnection connection = this.connection;
        IBinder binder = this.binder;
        synchronized (connection) {
            if (binder != null) {
                try {
                    connection.binderClient = new BinderClient(binder);
                } catch (RemoteException e) {
                    connection.disconnect(0, e.getMessage());
                    return;
                }
                // State 2 is set only after binderClient is assigned, so queue processing never
                // sees state 2 without a client.
                connection.state = 2;
                connection.processQueue();
                return;
            }
            connection.disconnect(0, "Null service connection");
        }
    }
}
