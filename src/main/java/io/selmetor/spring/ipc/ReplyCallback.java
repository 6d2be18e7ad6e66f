package io.selmetor.spring.ipc;

import android.os.Handler;
import android.os.Message;

/**
 * Takes the service's replies off the main looper and hands each to the active request whose id it
 * carries in arg1. Replies for requests no longer active are dropped.
 */
public final class ReplyCallback implements Handler.Callback {
    public final IpcClientConnection connection;

    public ReplyCallback(IpcClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int requestId = message.arg1;
        IpcRequest<?> request;
        synchronized (connection) {
            request = connection.activeRequests.get(requestId);
            if (request == null) {
                return true;
            }
            connection.activeRequests.remove(requestId);
            connection.closeIfIdle();
        }
        request.handleResponse(message.getData());
        return true;
    }
}
