/*
 * Runnable queued by onServiceDisconnected that disconnects with code 2, failing outstanding
 * requests if the connection was binding or bound.
 */
package io.selmetor.spring.ipc;

public final class ServiceDisconnectTask implements Runnable {
    public final IpcClientConnection client;

    public ServiceDisconnectTask(IpcClientConnection connection) {
        this.client = connection;
    }

    @Override
    public final void run() {
        this.client.disconnect(2, "Service disconnected");
    }
}
